/*
 * Fetches the booking for the reservation code kept in the saved state, then that booking's
 * accommodation, and publishes the result into a LiveData that callers get through a lazy loader.
 * Reading the loader's value is what starts the request, and uiState follows the request while it
 * runs.
 */
package com.valraren.tda.components.hotel.viewmodel

import draroza.DraroZa
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.data.auth.CrashReporter
import app.hotel.tabs.HotelTabsUseCase
import io.reactivex.internal.operators.single.SingleFlatMap
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

class HotelAccommodationViewModel(
    private val interactor: HotelTabsUseCase,
    internal val analytics: DraroZa,
    private val schedulerProvider: SchedulerProvider,
    internal val externalIntents: ExternalIntents,
    private val handle: SavedStateHandle,
    private val crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    val uiState = MutableLiveData<UiState>()

    val accommodation: MutableLiveData<Accommodation> = MutableLiveData()

    // Loads the accommodation of the reservation the first time it is requested
    val accommodationLoader = lazy {
        // Read once, on the first access of the loader; a missing key gives null.
        val reservationCode: String? = handle["reservationCode"]
        // Errors in this chain are replaced by an empty accommodation, so the subscriber only
        // gets a value and has no error handler.
        val disposable = SingleFlatMap(interactor.fetchBooking(reservationCode ?: "")) {
            interactor.getAccommodation(it)
        }
            .logSingleErrors(crashlyticsHandler)
            .onErrorReturn { Accommodation() }
            .applySingleSchedulers(schedulerProvider)
            .trackSingleState(uiState)
            .subscribe {
                accommodation.value = it
            }
        // Kept in disposables, so the subscription is held by the view model and not dropped.
        disposables.add(disposable)
        // Kotlin's lazy caches this LiveData, so later reads of the loader return it without
        // subscribing again.
        accommodation
    }
}
