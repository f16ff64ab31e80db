/*
 * Supplies a destination guide screen with a map from tabs to their content, plus loading and
 * error state. The map comes either from a guide model already in the SavedStateHandle or from a
 * reactive chain that fetches the booking for the saved reservation code. That chain writes its
 * result into tabContents and its progress and failures into uiState. Reading tabContentSource is
 * what decides which source is used, and it starts the network load when nothing is saved.
 * openLink is separate: it builds an in-app browser target and asks the navigator to open it.
 */
package com.valraren.tda.components.guides.uimodels.destination

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.destination.viewmodel.DestinationAuthInteractor
import app.destination.viewmodel.DestinationTabsMapper
import app.guides.GuideAnalytics
import app.network.error.asNetworkError
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleStateWithToggle
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.guides.uimodels.destination.containers.DestinationGuideUiModel
import com.valraren.tda.components.guides.uimodels.destination.containers.TabContentMappedData
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class DestinationGuideViewModel(
    val savedStateHandle: SavedStateHandle,
    private val interactor: DestinationAuthInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val iabBuilder: IabBuilder,
    internal val analytics: GuideAnalytics,
    private val crashlyticsHandler: CrashReporter,
) : DisposableViewModel(){

    /**
     * Read once, on the first load, from the "reservationCode" key; it is null when the key is
     * missing, and that null goes straight to fetchBooking.
     */
    private val reservationCode: String? by lazy {
        savedStateHandle["reservationCode"]
    }

    val uiState: MutableLiveData<UiState> = MutableLiveData()
    val tabContents = MutableLiveData<Map<TabUiModel, TabContentMappedData>>()

    // Uses the guide model from the saved state when present, otherwise loads the destinations.
    val tabContentSource by lazy {
        // Because of the lazy delegate, this check and any load run once, on the first read; later
        // reads return the same LiveData.
        if (savedStateHandle.contains("destinationGuideUiModel")) {
            val dataLiveData: LiveData<DestinationGuideUiModel> = savedStateHandle.getLiveData("destinationGuideUiModel")
            Transformations.map(dataLiveData){ it.dataMap }
        }else{
            loadDestinations()
            tabContents
        }
    }

    internal fun loadDestinations() {
        // The subscription is passed to addDisposableUnchecked, so it is held by this view model
        // rather than dropped.
        addDisposableUnchecked(interactor.fetchBooking(reservationCode)
            .flatMap(
                DestinationTabsMapper(
                    interactor,
                    0,
                ) as io.reactivex.functions.Function<BookingIdentifier, io.reactivex.SingleSource<Booking>>
            )
            .map(
                DestinationTabsMapper(
                    interactor,
                    1,
                ) as io.reactivex.functions.Function<Booking, Map<TabUiModel, TabContentMappedData>>
            )
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
            .trackSingleStateWithToggle(uiState) { state ->
                UiState.LoadingUiState(LoadingState.FullScreenLoadingState(state))
            }
            .subscribe(::handleDestinationResponse, ::handleError)
        )
    }

    private fun handleDestinationResponse(data: Map<TabUiModel, TabContentMappedData>) {
        // Only the load branch of tabContentSource returns this LiveData, so observers see it
        // there.
        tabContents.value = data
    }

    private fun handleError(error: Throwable) {
        // The retry action calls loadDestinations again, which runs the whole chain with the
        // reservation code already read.
        uiState.value = UiState.ErrorUiState(ErrorState.NetworkFailure(error.asNetworkError()) { loadDestinations() })
    }

    /**
     * Runs in viewModelScope, so the launched work is cancelled when the view model is cleared;
     * the browser is opened with a null id.
     */
    fun openLink(type: String?, url: String, title: String) = viewModelScope.launch {
        val iab = iabBuilder.buildIab(type, url, title)
        routeFactory.openInAppBrowserWithId(iab, null)
    }
}
