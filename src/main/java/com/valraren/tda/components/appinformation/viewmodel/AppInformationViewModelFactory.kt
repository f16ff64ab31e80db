/*
 * Builds AppInformationViewModel with a SavedStateHandle. The framework fills that handle from the
 * owner's saved state and the default arguments, so values such as "targetUrl" reach the view
 * model. All collaborators except the handle are passed in once and shared by every view model
 * this factory creates.
 */
package com.valraren.tda.components.appinformation.viewmodel

import app.analytics.feedback.AnalyticsEventGroup
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.api.ApiKeyProvider
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.routes.InAppBrowserNavigator
import com.valraren.tda.core.routes.factory.RouteNavigator
import app.dispatch5.DispatcherProvider
import app.remoteconfig2.FeatureSwitches

class AppInformationViewModelFactory(
    private val routeFactory: RouteNavigator,
    private val apiConfigRepository: ApiKeyProvider,
    private val featureSwitches: FeatureSwitches,
    private val appInformationAnalytics: AnalyticsEventGroup,
    private val inAppBrowserNavigator: InAppBrowserNavigator,
    private val dispatcherProvider: DispatcherProvider,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Read once when the factory is constructed; every view model created afterwards gets this
     * same instance.
     */
    private val tuiConfig = ConfigHolder.instance

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Any class other than AppInformationViewModel or one of its subclasses is rejected with
        // IllegalArgumentException.
        return when {
            AppInformationViewModel::class.java.isAssignableFrom(modelClass) -> {
                // T is erased at runtime, so the cast is unchecked; the isAssignableFrom test
                // above is what guards it.
                @Suppress("UNCHECKED_CAST")
                return AppInformationViewModel(
                    tuiConfig = tuiConfig,
                    routeFactory = routeFactory,
                    apiConfigRepository = apiConfigRepository,
                    featureSwitches = featureSwitches,
                    appInformationAnalytics = appInformationAnalytics,
                    inAppBrowserNavigator = inAppBrowserNavigator,
                    dispatcherProvider = dispatcherProvider,
                    savedStateHandle = handle
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
