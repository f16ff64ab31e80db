package dialogs

import androidx.appcompat.app.AlertDialog
import errordialogs.ErrorDialogModel

/**
 * Holds the one error dialog on screen; setting a new one closes the previous.
 */
object DialogManager {

    private var dialog: AlertDialog? = null

    fun setDialog(model: ErrorDialogModel) {
        dialog?.dismiss()
        dialog = model.createDialog()
    }

    fun show() {
        dialog?.show()
    }

    /** Closes the dialog and drops it, so no activity is held after it closes. */
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
