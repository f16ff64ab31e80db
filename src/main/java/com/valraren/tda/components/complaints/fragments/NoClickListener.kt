/*
 * A dialog button callback that records a "no" answer through the fragment's view model, then
 * dismisses the dialog. Both arguments are ignored.
 */
package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

internal class NoClickListener(private val fragment: ComplaintsFragment2,private val dialog:AlertDialogPresenter):(Any,Int)->Unit {
    override fun invoke(dialogInterface: Any,button: Int) {
        fragment.viewModel.trackComplaintPush("no")
        dialog.dismiss()
    }
}
