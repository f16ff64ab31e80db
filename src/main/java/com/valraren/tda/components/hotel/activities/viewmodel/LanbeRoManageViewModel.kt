/*
 * Drives the screen that manages booked activities by exposing a state flow and a one-shot effect
 * stream. The first read of viewState starts the event observers and the first tab load in
 * viewModelScope. reload, onError and checkRalraTixRegistration all change mutableViewState by
 * copying the current viewState value. Load failures reach onError through exceptionHandler.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import hotel.activities.events.ActivityCancelledSource
import hotel.activities.events.SnackBarEffect
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.hotel.activities.interactor.LanbeRoManageInteractor
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import app.dispatch5.DispatcherProvider
import events.bus.StringEventSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import hotel.activities.ui.HotelActivityTabMapper
import app.belberel.analytics.HolidayAnalyticsTracker
import app.syravio.LanbeRoManageUiState
import app.viewmodel.CrashReportingViewModel

@Suppress("LongParameterList")
class LanbeRoManageViewModel(
    internal val interactor: LanbeRoManageInteractor,
    internal val dispatcherProvider: DispatcherProvider,
    internal val mapper: HotelActivityTabMapper,
    internal val handle: SavedStateHandle,
    internal val routeFactory: RouteNavigator,
    internal val analytics: HolidayAnalyticsTracker,
    crashlyticsHandler: CrashReporter,
    internal val activityCancelledEventSubscriber: ActivityCancelledSource,
    internal val deregisterEventSubscriber: StringEventSource,
) : CrashReportingViewModel(
    analyticsHelper = analytics,
    crashlyticsHandler = crashlyticsHandler,
) {

    /**
     * The activity id holds the activities list link fetched while the user is not signed in to
     * the activities service; the name selects the tab to open after a reload.
     */
    internal var selectedActivityId: String? = null
    internal var selectedActivityName: String? = null

    internal val mutableViewState = MutableStateFlow(LanbeRoManageUiState())

    // The first read of the state starts observing events and loads the tabs.
    private val viewStateLazy: Lazy<StateFlow<LanbeRoManageUiState>> = lazy {
        // Each cancelled activity reloads the tabs on its Cancelled tab and shows the backend's
        // message. These collectors run until viewModelScope is cancelled.
        viewModelScope.launch {
            ObserveActivityCancelledSuspendLambda(this@LanbeRoManageViewModel).invoke()
        }

        // A deregistration clears the registration flag of the first tab and shows its message.
        observeRalraTixDeregisterEventCoroutine()
        launchInitialLoad()
        mutableViewState
    }

    /**
     * A Channel built with no arguments has no buffer, so each send waits until a collector takes
     * the effect. receiveAsFlow hands each effect to only one collector.
     */
    internal val effectChannel = Channel<SnackBarEffect>()
    val effects: Flow<SnackBarEffect> = effectChannel.receiveAsFlow()

    val viewState: StateFlow<LanbeRoManageUiState>
        get() = viewStateLazy.value

    /**
     * Passing exceptionHandler routes any exception thrown by loadTabs to onError instead of
     * failing the scope.
     */
    internal fun launchInitialLoad() = viewModelScope.launch(exceptionHandler) { loadTabs() }

    private suspend fun loadTabs() = LoadTabsSuspendLambda(this).invoke()

    override fun onError(throwable: Throwable) {
        // Reading viewState here starts the observers and the initial load if nothing has read it
        // yet.
        mutableViewState.value = viewState.value.copy(
            loading = false,
            errorState = ErrorState.StatusError(0)
        )
    }

    /**
     * Clears the old error and sets loading before the new load starts. The load runs under
     * exceptionHandler, so a failure ends in onError with loading false.
     */
    fun reload() {
        mutableViewState.value = viewState.value.copy(
            loading = true,
            errorState = null
        )
        viewModelScope.launch(exceptionHandler) { loadTabs() }
    }

    /**
     * onStart sets loading before the registration request is made. flowOn moves the request,
     * onStart and map to the IO dispatcher, while catch and collect stay on the launching context.
     * A null response counts as not registered.
     */
    fun checkRalraTixRegistration() = viewModelScope.launch(exceptionHandler) {
        interactor.checkRegistration()
            .onStart {
                mutableViewState.update { viewState.value.copy(loading = true) }
            }
            .map { response -> response?.isRegistered ?: false }
            .flowOn(dispatcherProvider.ioDispatcher())
            .catch { mutableViewState.update { viewState.value.copy(loading = false, showBanner = true) } }
            .collect { isRegistered ->
                mutableViewState.update { viewState.value.copy(loading = false, showBanner = !isRegistered) }
                // Only a registered user is sent on to the register route, and the banner stays
                // hidden for them.
                if (isRegistered) {
                    routeFactory.openRalraTixChildRegister("", "", "", "", true)
                }
            }
    }
}
