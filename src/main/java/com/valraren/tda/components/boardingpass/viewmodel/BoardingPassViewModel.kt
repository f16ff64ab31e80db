/*
 * Drives the boarding pass detail screen by reading the flight number and reservation code from
 * saved state, fetching the booking and then its boarding passes, and mapping them to detail UI
 * data. Loading, error and result states are published through stateLiveData and detailsLiveData.
 * Reading latestDataIDS starts the load once, and failures from any step reach handleError. A
 * separate call sends an analytics screen event built from the booking, and startPayment hands a
 * session URL to the payment client.
 */
package com.valraren.tda.components.boardingpass.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import app.analytics7.AnalyticsTracker
import app.viewmodel.DisposableViewModel
import app.network.error.asNetworkError
import app.scheduler.SchedulerProvider
import app.dispatch4.TaggedDispatcher

import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.subscribeToAuthAction
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.components.boardingpass.interactors.BoardingPassInteractor

import boardingpass.BoardingPassCoordinator
import boardingpass.BoardingPassDateFormatter
import boardingpass.ui.BoardingPassDetailUiData

import io.reactivex.rxkotlin.addTo

import payment.PaymentClient

class BoardingPassViewModel(
    private val interactor: BoardingPassInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val boardingPassAnalytics: AnalyticsTracker,
    internal val boardingPassPassengersInfoMapper: BoardingPassDateFormatter,
    internal val boardingPassMapper: BoardingPassCoordinator,
    internal val handle: SavedStateHandle,
    private val paymentClient: PaymentClient
) : DisposableViewModel() {

    /**
     * state live data
     * */
    val stateLiveData: MutableLiveData<UiState> = MutableLiveData()

    /**
     * Boarding pass details live data
     */
    val detailsLiveData: MutableLiveData<BoardingPassDetailUiData> = MutableLiveData()

    /**
     * loading data of boarding pass
     */
    val latestDataIDS by lazy {
        // Kotlin's lazy runs this block only on first access, so the fetch starts once per
        // ViewModel; later reads return the same LiveData, which is filled when the request
        // succeeds.
        loadBoardingPass()
        detailsLiveData
    }

    /**
     * Gives the payment client an action that opens this URL and its own unavailable-payment
     * method as the alternative; checkAvailability decides which one runs.
     */
    fun startPayment(paymentSessionUrl: String) {
        paymentClient.checkAvailability(
            { paymentClient.openPayment(paymentSessionUrl) },
            paymentClient::showPaymentNotAvailable
        )
    }

    /**
     * Error handling
     *
     * @param error the failure to show
     */
    fun handleError(error: Throwable?) {
        // A null error is shown like the empty error, as a network failure with no details.
        stateLiveData.value = UiState.ErrorUiState(
            ErrorState.NetworkFailure(error?.asNetworkError() ?: NetworkErrorModel())
        )
    }

    /**
     * Load boarding pass
     *
     */
    fun loadBoardingPass() {
        // A missing key becomes an empty string, so an absent or an empty flight number both end
        // in the empty error with no network request; the value is only checked here.
        val flightId: String = handle.get<String>("boarding_pass_flight_number") ?: ""
        if (flightId.isEmpty()) {
            showEmptyError()
            return
        }
        // The pass request uses the reservation code of the fetched booking. If the mapped value
        // is not BoardingPassDetailUiData, the cast throws inside map, and that error goes to
        // handleError like a network one.
        interactor.fetchBooking(handle.get<String>("reservationCode") ?: "")
            .flatMap { booking -> interactor.flightRepository.api.getBoardingPass(booking.reservationCode, false) }
            .map { boardingPasses ->
                TaggedDispatcher(this, 5).apply(boardingPasses) as BoardingPassDetailUiData
            }
            .applySingleSchedulers(schedulerProvider)
            .trackSingleState(stateLiveData)
            .subscribe(
                { details -> detailsLiveData.value = details },
                ::handleError
            ).addTo(disposables)
    }

    /**
     * Tracks the boarding pass details event once the booking is available
     *
     * */
    fun loadBoardingPassDetails() {
        val bookingCode: String? = handle["reservationCode"]
        subscribeToAuthAction(
            interactor,
            bookingCode ?: "",
            schedulerProvider,
            ::handleError,
            ::addDisposable
        ) { booking ->
            val paramsMap: MutableMap<String, String> = booking.asParams().toMutableMap()
            // Set after copying the booking's params, so it replaces any id they carried; a
            // missing id is sent as an empty string.
            paramsMap["id"] = handle.get<String>("id") ?: ""
            boardingPassAnalytics.trackEvent(
                screenName = "boarding_pass_details",
                screenNameAndLabel = paramsMap
            )
        }
    }

    /**
     * Show empty error
     *
     */
    fun showEmptyError() {
        // Produces the same state that handleError gives for a null error.
        stateLiveData.value = UiState.ErrorUiState(ErrorState.NetworkFailure(NetworkErrorModel()))
    }
}
