package com.valraren.tda.components.obdetra.cancel.fragments

import android.view.View

/**
 * Click listener of [CancelFragment].
 *
 * @property position selects the action: 0 dismisses and cancels the booking, any other value closes.
 */
class CancelFragmentClickListener(
    private val owner: CancelFragment,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (position) {
            0 -> {
                // The dialog is dismissed before the cancel request is issued.
                owner.dialogController.dismiss()
                owner.viewModel.cancelBooking()
            }
            else -> {
                // Any nonzero value lands here, such as the 1 used for the toolbar navigation
                // icon.
                owner.closeNavigationDrawer()
            }
        }
    }
}
