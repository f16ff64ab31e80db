package com.valraren.tda.components.hotel.servicelevel.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.components.hotel.servicelevel.HotelServiceLevelAnalytics
import com.valraren.tda.components.hotel.servicelevel.mapper.ValleZaMapper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import valleza.ValleZaUiData
import app.scheduler.SchedulerProvider
import app.hotel.servicelevel2.HotelServiceLevelRepository
import app.viewmodel.DisposableViewModel

/**
 * Loads the hotel service level rep details for the reservation held in the saved state.
 */
class HotelServiceLevelViewModel(
    private val hotelServiceLevelRepository: HotelServiceLevelRepository,
    internal val valleZaMapper: ValleZaMapper,
    private val schedulerProvider: SchedulerProvider,
    internal val routeFactory: RouteNavigator,
    internal val analytics: HotelServiceLevelAnalytics,
    private val savedStateHandle: SavedStateHandle,
    private val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    val state: MutableLiveData<UiState> = MutableLiveData()
    val uiState: MutableLiveData<ValleZaUiData> = MutableLiveData()

    /**
     * On first read of value this starts the fetch once, then hands back uiState.
     */
    internal val lazyUiState: Lazy<MutableLiveData<ValleZaUiData>> = lazy {
        loadHotelServiceLevel()
        uiState
    }

    /**
     * Each call starts a new fetch. Earlier requests are not cancelled, and the latest one to
     * succeed sets uiState.
     */
    fun loadHotelServiceLevel() {
        val disposable = hotelServiceLevelRepository.fetchValleZa(
            reservationCode = savedStateHandle.get<String>("reservationCode") ?: "",
            hotelId = savedStateHandle.get<String>("hotelId"),
            cmdId = savedStateHandle.get<String>("cmdId"),
            fromDate = savedStateHandle.get<String>("fromDate"),
            toDate = savedStateHandle.get<String>("toDate")
        ).map { valleZaMapper.map(it) }
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
            .trackSingleState(state)
            .subscribe(
            {
                // uiState changes only on success. A failed fetch leaves the previous value in
                // place.
                uiState.value = it
                analytics.logHotelServiceLevelLoaded()
            },
            {
                // The error consumer keeps a failed fetch from going unhandled. The failure is
                // reported to analytics only.
                analytics.logHotelServiceLevelError(it)
            })
        // Registering the subscription ties its lifetime to this view model's compositeDisposable.
        compositeDisposable.add(disposable)
    }
}
