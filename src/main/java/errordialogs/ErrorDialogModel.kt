package errordialogs

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * An error message with a single button. The button runs onButtonClick and does not close the
 * dialog by itself; the click handler decides that.
 */
class ErrorDialogModel(
    val context: Context,
    val onButtonClick: View.OnClickListener,
    val message: String,
    val buttonText: String,
) {
    fun createDialog(): AlertDialog {
        val dialog = MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(buttonText, null)
            .create()
        // The button exists only once the dialog is shown, so its listener is replaced then.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(onButtonClick)
        }
        return dialog
    }
}
