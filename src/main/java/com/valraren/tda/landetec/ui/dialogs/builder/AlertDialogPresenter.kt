/*
 * Turns a DialogModel2 into a Material AlertDialog and keeps that dialog so it can be shown or
 * closed later. buildDialog reads the title, message and buttons either from model.params or, when
 * that is null, from the model's optional *Res fields. It resolves each one through the lazily
 * obtained StringProvider and stores the created dialog. show() and dismiss() act only on the most
 * recently built dialog, so buildDialog must be called first.
 */
package com.valraren.tda.landetec.ui.dialogs.builder

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import appcontext.ContextProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.di.resources.ResourceHolder
import dialog.DialogModel2

class AlertDialogPresenter(
    private val topContextProvider: ContextProvider,
) : Dismissable {

    /**
     * ResourceHolder is queried only when the first string is resolved, not when the presenter is
     * constructed.
     */
    private val stringProvider: Lazy<StringProvider> = lazy {
        ResourceHolder.getStringProvider()
    }

    /**
     * Null until buildDialog runs, so show and dismiss do nothing before then; each later build
     * replaces the stored dialog.
     */
    private var dialog: AlertDialog? = null

    /** Builds the dialog for [model]; show() then shows it. */
    fun setModel(model: DialogModel2) = buildDialog(model)

    fun buildDialog(model: DialogModel2) {
        // The context comes from the provider at build time, and the theme comes from the model.
        val dialogBuilder = MaterialAlertDialogBuilder(topContextProvider.getContext(), model.themeId)
        // When params is set, the *Res fields are ignored. They are used only when params is
        // null.
        model.params?.let { content ->
            val onPositiveClick = model.onPositiveClick
            val onNegativeClick = model.onNegativeClick
            dialogBuilder.setTitle(stringProvider.value.getString(content.title))
                .setMessage(content.spannedMessage ?: stringProvider.value.getString(content.message))
            // A button is added only when its key is non-empty. A null callback gives the button
            // no listener, so clicking it just closes the dialog.
            if (content.positiveButton.isNotEmpty()) {
                dialogBuilder.setPositiveButton(
                    stringProvider.value.getString(content.positiveButton),
                    onPositiveClick?.let { onClick ->
                        DialogInterface.OnClickListener { dialogInterface, which -> onClick(dialogInterface, which) }
                    },
                )
            }
            if (content.negativeButton.isNotEmpty()) {
                dialogBuilder.setNegativeButton(
                    stringProvider.value.getString(content.negativeButton),
                    onNegativeClick?.let { onClick ->
                        DialogInterface.OnClickListener { dialogInterface, which -> onClick(dialogInterface, which) }
                    },
                )
            }
        } ?: run {
            // Each *Res field is optional here; a null one simply leaves that part out of the
            // dialog.
            model.let { content ->
                content.titleRes?.let { titleRes ->
                    dialogBuilder.setTitle(stringProvider.value.getString(titleRes))
                }
                content.messageRes?.let { messageRes ->
                    dialogBuilder.setMessage(stringProvider.value.getString(messageRes))
                }
                content.positiveButtonRes?.let { positiveRes ->
                    dialogBuilder.setPositiveButton(
                        stringProvider.value.getString(positiveRes),
                        content.onPositiveClick?.let { onClick ->
                            DialogInterface.OnClickListener { dialogInterface, which -> onClick(dialogInterface, which) }
                        },
                    )
                }
                content.negativeButtonRes?.let { negativeRes ->
                    dialogBuilder.setNegativeButton(
                        stringProvider.value.getString(negativeRes),
                        content.onNegativeClick?.let { onClick ->
                            DialogInterface.OnClickListener { dialogInterface, which -> onClick(dialogInterface, which) }
                        },
                    )
                }
                // The neutral button is wired to the model's onDismiss callback, not to a separate
                // neutral callback.
                content.neutralButtonRes?.let { neutralRes ->
                    dialogBuilder.setNeutralButton(
                        stringProvider.value.getString(neutralRes),
                        content.onDismiss?.let { onClick ->
                            DialogInterface.OnClickListener { dialogInterface, which -> onClick(dialogInterface, which) }
                        },
                    )
                }
            }
        }
        // Cancelability applies in both branches.
        dialogBuilder.setCancelable(model.cancelable)
        // The dialog is only created here; it stays hidden until show() is called.
        dialog = dialogBuilder.create()
    }

    fun show() {
        dialog?.show()
    }

    override fun dismiss() {
        dialog?.dismiss()
    }
}
