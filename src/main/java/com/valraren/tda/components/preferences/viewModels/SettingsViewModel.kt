package com.valraren.tda.components.preferences.viewModels

import androidx.lifecycle.MutableLiveData
import app.viewmodel.DisposableViewModel
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.models.settings.InFlightEntertainment
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.scheduler.SchedulerProvider
import analytics.events4.SingleParamEvent

class SettingsViewModel(
    val settingsRepository: SettingsRepository,
    val schedulerProvider: SchedulerProvider,
    val routeFactory: RouteNavigator,
    val iabBuilder: IabBuilder,
    val ifeLandingPageAnalytics: SingleParamEvent,
    val authSession: CrashReporter
) : DisposableViewModel() {

    /**
     * live data loading state
     */
    val loadingState = MutableLiveData<Boolean>()

    /**
     * live data to indicate if we are connected to in flight wifi or not
     */
    val connectedState = MutableLiveData<Boolean>()

    /**
     * the in flight entertainment data
     */
    lateinit var inFlightEntertainment: InFlightEntertainment

    /**
     * False until the settings have been loaded once and inFlightEntertainment is set.
     */
    fun isInFlightEntertainmentLoaded(): Boolean = ::inFlightEntertainment.isInitialized

    /**
     * ssid of the currently connected wifi network
     */
    var connectedSsid: String = ""

    /**
     * this updates the connected state
     */
    fun updateConnectionStatus() {
        // An empty connectedSsid or a null wifiSsid never reads as connected.
        // The match is exact and case-sensitive, and it throws if inFlightEntertainment
        // was never assigned.
        connectedState.value = connectedSsid.isNotEmpty() && connectedSsid == inFlightEntertainment.wifiSsid
        // Analytics are sent on every call, not only when the state flips.
        if (connectedState.value == true) {
            ifeLandingPageAnalytics.track(
                AnalyticsEvents.MoreAnalyticsEvents.inFlightEntertainment,
                "inFlightStatus",
                "connected"
            )
        } else {
            ifeLandingPageAnalytics.track(
                AnalyticsEvents.MoreAnalyticsEvents.inFlightEntertainment,
                "inFlightStatus",
                "not_connected"
            )
        }
    }
}
