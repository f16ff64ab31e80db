/*
 * Backs the app information screen. It holds configuration, navigation and analytics
 * collaborators, and opens the report-issue flow either in the in-app browser or through the route
 * navigator.
 */
package com.valraren.tda.components.appinformation.viewmodel

import app.analytics.feedback.AnalyticsEventGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.ApiKeyProvider
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.routes.InAppBrowserNavigator
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents.MoreAnalyticsEvents
import app.dispatch5.DispatcherProvider
import app.remoteconfig2.FeatureSwitches
import kotlinx.coroutines.launch
import app.viewmodel.DisposableViewModel

class AppInformationViewModel(
    internal val tuiConfig: ConfigHolder,
    internal val routeFactory: RouteNavigator,
    internal val apiConfigRepository: ApiKeyProvider,
    internal val featureSwitches: FeatureSwitches,
    internal val appInformationAnalytics: AnalyticsEventGroup,
    private val inAppBrowserNavigator: InAppBrowserNavigator,
    private val dispatcherProvider: DispatcherProvider,
    private val savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    val visibilityState = MutableLiveData<Boolean>()

    fun openReportIssue() {
        // The URL comes from the saved state handle, which the factory fills from the default
        // arguments.
        val uri = savedStateHandle.get<String>("targetUrl")
        // A missing or empty URL falls back to the navigator's own report-issue route.
        if(uri.isNullOrEmpty()) {
            routeFactory.openReportIssue()
        } else {
            // Browser navigation runs on the IO dispatcher inside viewModelScope, so it is
            // cancelled if the view model is cleared before it runs.
            viewModelScope.launch(dispatcherProvider.ioDispatcher()) {
                inAppBrowserNavigator.navigateToUrl(uri)
            }
        }

        // The event is tracked on both paths. In the browser path it may be sent before navigation
        // has finished, because the launch above does not block.
        appInformationAnalytics.apply {
            contextData = mapOf("report_issue" to "report_issue")
            trackEvent(MoreAnalyticsEvents.reportIssueCta)
        }
    }
}
