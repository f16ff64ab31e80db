package dialogproviders

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import appcontext.ContextProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valraren.tda.core.di.resources.ResourceHolder
import dialogmodels.DialogModel

/**
 * Builds one dialog from a [DialogModel]; show and dismiss act on the last one built and do
 * nothing before setDialog.
 */
class DialogPresenter(private val contextProvider: ContextProvider) {

    private var dialog: AlertDialog? = null

    fun setDialog(model: DialogModel) {
        // A dialog still showing is replaced, not stacked.
        dialog?.dismiss()
        // Texts go through the string provider, so the app's chosen locale applies.
        val strings = ResourceHolder.getStringProvider()
        val builder = MaterialAlertDialogBuilder(contextProvider.getContext())
            .setTitle(strings.getString(model.headerResId))
            .setMessage(strings.getString(model.messageResId))
            .setPositiveButton(
                strings.getString(model.primaryButtonTextResId),
                model.positiveAction?.let { action -> DialogInterface.OnClickListener { d, which -> action(d, which) } }
            )
        model.iconResId?.let { builder.setIcon(it) }
        model.secondaryButtonTextResId?.let {
            builder.setNegativeButton(
                strings.getString(it),
                model.negativeAction?.let { action -> DialogInterface.OnClickListener { d, which -> action(d, which) } }
            )
        }
        dialog = builder.create()
    }

    fun show() {
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
