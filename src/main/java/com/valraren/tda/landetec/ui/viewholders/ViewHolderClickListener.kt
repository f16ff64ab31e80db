package com.valraren.tda.landetec.ui.viewholders

import account.viewholders.BookingCardListener
import android.view.View
import galnevia.FlightListAdapter

/**
 * Forwards a click to the listener action selected by [kind].
 */
class ViewHolderClickListener(
    private val listener: BaseViewHolder.Listener,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Kind 0 dismisses. Kind 1 selects a booking only for a BookingCardListener. Any other kind binds
     * only a FooterViewHolder listener. Otherwise the click is ignored.
     */
    override fun onClick(view: View) {
        when (kind) {
            TuiIconViewHolder.DEFAULT_CLICK_ACTION -> listener.onDismiss()
            1 -> {
                if (listener is BookingCardListener) {
                    listener.onBookingSelected()
                }
            }
            else -> {
                if (listener is FlightListAdapter.FooterViewHolder) {
                    listener.bindData()
                }
            }
        }
    }
}
