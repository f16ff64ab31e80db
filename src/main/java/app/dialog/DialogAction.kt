package app.dialog

import app.dialogs.DialogParams
import com.valraren.tda.core.routes.iab.Iab

/**
 * Sealed, so a when over DialogAction must cover Dialog.Show, Dialog.Dismiss and Sheet.Show.
 */
sealed class DialogAction {

    sealed class Dialog : DialogAction() {
        // Extends DialogAction directly, not Dialog.
        data class Show(val dialogParams: DialogParams) : DialogAction()
        object Dismiss : Dialog()
    }

    sealed class Sheet : DialogAction() {

        data class Show(
            val message: String,
            val ctaTitle: String?,
            val iab: Iab?
        ) : Sheet()
    }
}
