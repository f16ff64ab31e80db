/*
 * Click contract that amendment rows cast their generic listener to, receiving the tapped row's
 * model.
 */
package com.valraren.tda.components.bookingamendments

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

abstract class BookingAmendmentsListener : BaseViewHolder.Listener() {
    abstract fun onAmendmentClicked(model: BookingAmendmentsUiModel)
}
