/*
 * Creates SettingsViewModel for the lifecycle ViewModelProvider from the injected settings
 * repository, scheduler provider, navigation, in-app browser builder and analytics. On each call
 * it adds the crash reporter taken from its provider.
 */
package com.valraren.tda.components.preferences.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporterProvider
import app.scheduler.SchedulerProvider
import analytics.events4.SingleParamEvent

/**
 * factory for the settings view model
 */
class SettingsViewModelFactory(
    private val settingsRepository: SettingsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val iabRouteBuilder: IabBuilder,
    private val ifeAnalytics: SingleParamEvent
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true for SettingsViewModel or any of its supertypes, so a request for a parent
        // type still gets a SettingsViewModel.
        return if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            SettingsViewModel(
                settingsRepository,
                schedulerProvider,
                routeFactory,
                iabRouteBuilder,
                ifeAnalytics,
                CrashReporterProvider.getCrashReporter()
            ) as T
        } else {
            // Other classes throw here rather than being cast to the wrong type.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
