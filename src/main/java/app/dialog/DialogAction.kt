package app.dialog

import app.dialogs.DialogParams
import com.valraren.tda.core.routes.iab.Iab

/**
 * Sealed, so a when over DialogAction must cover Dialog.ShowDialog, Dialog.Dismiss and
 * Sheet.ShowMessage.
 */
sealed class DialogAction {

    sealed class Dialog : DialogAction() {
        // Extends DialogAction directly, not Dialog.
        data class ShowDialog(val params: DialogParams) : DialogAction()
        object Dismiss : Dialog()
    }

    sealed class Sheet : DialogAction() {

        data class ShowMessage(
            val message: String,
            val ctaTitle: String?,
            val iab: Iab?
        ) : Sheet()
    }
}
