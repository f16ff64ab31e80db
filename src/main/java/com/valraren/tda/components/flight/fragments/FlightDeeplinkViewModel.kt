/*
 * Loads the flight directions of a booking opened from a deeplink and publishes them as tabs for
 * the flight screen. Reading lazyMenuItems the first time starts the load and returns menuItems
 * right away, before any data arrives. The request is mapped, logged, scheduled and subscribed as
 * one Single, and uiState follows its progress. A missing booking reference makes no request and
 * sets an error state through showError.
 */
package com.valraren.tda.components.flight.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.DisposableViewModel
import checkin.FlightCheckInUseCase
import analytics.tracking.TrackingEvent
import app.scheduler.SchedulerProvider
import app.network.error.asNetworkError
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.components.flight.adapter.FlightTabModel
import com.valraren.tda.data.auth.CrashReporter
import flight.mapping.LocalizedMapper
import io.reactivex.internal.operators.single.SingleMap
import com.valraren.tda.components.excursions.repository.ActionHandler
import com.valraren.tda.components.flight.model.FlightDirection
import io.reactivex.internal.operators.single.SingleDoOnSuccess
class FlightDeeplinkViewModel(
    internal val customerName: String?,
    internal val bookingRef: String?,
    internal val isDirect: Boolean,
    internal val interactor: FlightCheckInUseCase,
    internal val schedulerProvider: SchedulerProvider,
    internal val analytics: TrackingEvent,
    internal val uiMapper: LocalizedMapper,
    internal val savedStateHandle: SavedStateHandle,
    private val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    /**
     * Holds the tab list with the index of the tab to select; its value stays null until the load
     * publishes a result.
     */
    internal val menuItems = MutableLiveData<Pair<List<FlightTabModel>, Int>?>()
    /**
     * Id of the flight direction whose tab should open first; null selects the first tab.
     */
    internal var selectedDirectionId: String? = null
    /**
     * Kotlin's lazy runs this block only on first access, so repeated reads return the same
     * menuItems without loading the booking again.
     */
    val lazyMenuItems = lazy {
        loadBookingFromDeeplink()
        menuItems
    }
    val uiState = MutableLiveData<UiState>()

    /**
     * The IllegalArgumentException raised for a missing booking reference becomes a generic error
     * with R.string.core_back_button; any other throwable becomes a network failure through
     * asNetworkError.
     */
    internal fun showError(e: Throwable) {
        uiState.value = if (e is IllegalArgumentException) {
            UiState.ErrorUiState(ErrorState.GenericError(R.string.core_back_button))
        } else {
            UiState.ErrorUiState(ErrorState.NetworkFailure(e.asNetworkError()))
        }
    }

    internal fun loadBookingFromDeeplink() {
        if (bookingRef != null) {
            // Loads the flight tabs of the deeplinked booking and selects the first one
            val directions = interactor.getFlightDirections(
                isDirect,
                bookingRef,
                customerName
            )
            // ActionHandler 7 turns the directions into tabs plus the index of the selected
            // direction; ViewModelEventConsumer 0 then runs their check-in, 1 publishes them and
            // 2 shows the error.
            val flightTabs = SingleMap<List<FlightDirection>, Any>(directions.doOnSuccess(ViewModelEventConsumer(this, 0)), ActionHandler(this, 7))
            // Errors are logged to crashlyticsHandler before the schedulers are applied, and
            // uiState is wired to the Single before the success and error consumers subscribe.
            val disposable = flightTabs
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .trackSingleState(uiState)
                .subscribe(
                    ViewModelEventConsumer(this, 1),
                    ViewModelEventConsumer(this, 2)
                )
            // Kept in compositeDisposable so this subscription is held with the view model's
            // others and can be disposed with them.
            compositeDisposable.add(disposable)
        } else {
            showError(IllegalArgumentException("Booking ref cannot be null from deeplink"))
        }
    }
}
