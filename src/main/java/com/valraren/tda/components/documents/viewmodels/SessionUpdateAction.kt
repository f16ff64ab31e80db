package com.valraren.tda.components.documents.viewmodels

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.data.auth.BookingIdentifier

/**
 * Updates the stored train ticket warning flags of the booking once the documents are loaded.
 */
internal class SessionUpdateAction(
    private val viewModel: DocumentsViewModel,
    private val pair: Pair<List<BaseViewModel>, Boolean>
) : (BookingIdentifier) -> Unit {

    override fun invoke(booking: BookingIdentifier) {
        val reservation = booking.reservationCode
        val isEmptyCache = pair.second
        // The flag is committed as isEmptyCache. With an empty cache, a false value is then put
        // for the same reservation.
        viewModel.documentSettings.putFlagCommit(reservation, isEmptyCache)
        if (isEmptyCache) viewModel.documentSettings.putFlag(reservation, false)
    }

}
