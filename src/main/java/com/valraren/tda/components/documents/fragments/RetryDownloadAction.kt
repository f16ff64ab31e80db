package com.valraren.tda.components.documents.fragments

import booking.BookingMapper
import com.valraren.tda.landetec.extensions.applySchedulers
import com.valraren.tda.components.documents.viewmodels.DocumentsCallback
import io.reactivex.internal.functions.Functions

/**
 * The positive button action of the train ticket dialog. Both dialog arguments are ignored.
 */
internal class RetryDownloadAction(
    private val fragment: DocumentsFragment,
) : (Any, Int) -> Unit {
    override fun invoke(p1: Any, p2: Int) {
        val viewModel = fragment.viewModel
        val repository = viewModel.repository
        val reservationCode = viewModel.reservationCode
        // Registered with the view model through addDisposable, so the download's lifetime is tied
        // to the view model, not the fragment.
        viewModel.addDisposable(
            repository.downloadTrainTickets(reservationCode)
                .flatMap(BookingMapper(repository, reservationCode, 0))
                .applySchedulers(viewModel.schedulerProvider)
                .subscribe(DocumentsCallback(viewModel, 6), Functions.ON_ERROR_MISSING),
        )
    }
}
