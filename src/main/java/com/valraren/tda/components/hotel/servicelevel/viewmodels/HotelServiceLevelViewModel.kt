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
        // The repository takes the booking, hotel and date range first and the service name
        // (cmdId) last.
        val disposable = hotelServiceLevelRepository.getValleZa(
            savedStateHandle.get<String>("reservationCode") ?: "",
            savedStateHandle.get<String>("hotelId"),
            savedStateHandle.get<String>("fromDate"),
            savedStateHandle.get<String>("toDate"),
            savedStateHandle.get<String>("cmdId")
        ).map { valleZaMapper.buildViewModel(it) }
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
            .trackSingleState(state)
            // uiState changes only on success (mode 0). A failed fetch leaves the previous value
            // in place and sets the error on state (mode 1).
            .subscribe(ServiceLevelConsumer(this, 0), ServiceLevelConsumer(this, 1))
        // Registering the subscription ties its lifetime to this view model's compositeDisposable.
        compositeDisposable.add(disposable)
    }
}
