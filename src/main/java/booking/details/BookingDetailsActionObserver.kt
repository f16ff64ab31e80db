/*
 * Holds the callbacks that BookingDetailsViewModel passes to its RxJava subscriptions. Each one
 * writes into the view model's LiveData fields: the loaded rows, the error state or the loading
 * flag.
 */
package booking.details

import app.network.error.asNetworkError
import functions.ActionConsumer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import io.reactivex.disposables.Disposable

class BookingDetailsActionObserver(
    private val viewModel: BookingDetailsViewModel
) : ActionConsumer<List<BaseViewModel>> {
    override fun accept(listOfViewModels: List<BaseViewModel>) {
        viewModel.viewModelsLiveData.value = listOfViewModels
    }
}

class BookingDetailsErrorActionObserver(
    private val viewModel: BookingDetailsViewModel
) : ActionConsumer<Throwable> {
    /**
     * Any load failure is mapped through asNetworkError and shown as a network failure state.
     */
    override fun accept(throwable: Throwable) {
        viewModel.uiState.value =
            UiState.ErrorUiState(
                ErrorState.NetworkFailure(
                    throwable.asNetworkError()
                )
            )
    }
}

class CancelBookingErrorActionObserver(
    private val viewModel: BookingDetailsViewModel
) : ActionConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Loading is cleared before the error is set, because CancelBookingActionObserver turned
        // it on when the cancel began. The thrown error is not inspected, so every failure shows
        // the same message.
        viewModel.loadingLiveData.value =
            false
        viewModel.uiState.value =
            UiState.ErrorUiState(
                ErrorState.CodeError(R.string.excursions_booking_details_cancel_error)
            )
    }
}

class CancelBookingActionObserver(
    private val viewModel: BookingDetailsViewModel
) : ActionConsumer<Disposable> {
    override fun accept(disposable: Disposable) {
        viewModel.loadingLiveData.value =
            true
    }
}
