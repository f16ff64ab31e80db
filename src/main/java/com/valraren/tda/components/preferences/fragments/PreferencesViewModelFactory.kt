/*
 * Creates PreferencesViewModel for ViewModelProvider, wiring it from shared singletons and freshly
 * made instances rather than from arguments passed in.
 */
package com.valraren.tda.components.preferences.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.PreferencesAnalyticsTracker
import com.valraren.tda.core.ConfigHolder
import app.scheduler.DefaultSchedulerProvider
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.data.auth.AuthManagerImpl

class PreferencesViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts PreferencesViewModel or any supertype, so a request for
        // ViewModel itself also gets a PreferencesViewModel; the unchecked cast to T relies on
        // this.
        return if (modelClass.isAssignableFrom(PreferencesViewModel::class.java)) {
            val countryModule = CountryModule.instance
            val countryHelper = CountryModule.countrySelectionViewModel
            val resourceProvider = CountryModule.resourceProvider
            val countryProvider = countryModule.countryProvider
            // A new tracker and scheduler provider are made on every create call, while the
            // country, config and session objects are shared ones.
            val analyticsTracker = PreferencesAnalyticsTracker()
            val configProvider = ConfigHolder.instance
            val schedulerProvider = DefaultSchedulerProvider()
            val userSession = AuthManagerImpl

            PreferencesViewModel(
                countryHelper,
                resourceProvider,
                countryProvider,
                analyticsTracker,
                configProvider,
                schedulerProvider,
                userSession
            ) as T
        } else {
            // Any unrelated class fails at once, with its name in the message.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
