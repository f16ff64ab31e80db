package com.valraren.tda.components.documents.fragments

import booking.BookingMapper
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import io.reactivex.SingleSource
import com.valraren.tda.components.documents.viewmodels.DocumentsCallback

/**
 * The positive button action of the train ticket dialog. Both dialog arguments are ignored.
 */
internal class RetryDownloadAction(
    private val fragment: DocumentsFragment,
) : (Any, Int) -> Unit {
    override fun invoke(p1: Any, p2: Int) {
        val viewModel = fragment.viewModel
        val repository = viewModel.documentsInteractor
        val reservationCode = viewModel.customerId.orEmpty()
        // The booking is fetched again (BookingMapper index 0) and its documents, train tickets
        // included once generated, replace the shown list. Registered with the view model through
        // addDisposable, so the download's lifetime is tied to the view model, not the fragment. A
        // failure shows the download error (DocumentsCallback type 3).
        viewModel.addDisposable(
            repository.fetchBooking(reservationCode)
                .flatMap(BookingMapper<BookingIdentifier, SingleSource<List<BaseViewModel>>>(repository, reservationCode, 0))
                .applySingleSchedulers(viewModel.preferences)
                .subscribe(DocumentsCallback(viewModel, 6), DocumentsCallback(viewModel, 3)),
        )
    }
}
