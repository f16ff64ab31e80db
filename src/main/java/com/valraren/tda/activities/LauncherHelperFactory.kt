/*
 * Builds a new LauncherHelper on each call, taking every dependency from app-wide holders and
 * objects at that moment.
 */
package com.valraren.tda.activities

import com.valraren.tda.TdaApplication
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import app.di4.AuthModule
import app.viewmodel2.OneAppViewModelFactory

object LauncherHelperFactory {

    fun createLauncherHelper(): LauncherHelper {
        val marketProvider = ServiceLocator.market
        val countryProvider = CountryModule.instance.countryProvider
        val localeConfig = ConfigHolder.localeConfig
        val preferences = AuthModule.provideBrazeRepository()
        val stringProvider = ResourceHolder.stringProvider
        val oneAppRepository = OneAppViewModelFactory.countryLocaleManager
        // launcherConfig comes from a create call each time, whereas oneAppRepository is read from
        // a property.
        val launcherConfig = OneAppViewModelFactory.createContextHelper()
        val firebaseRemoteConfigUtils = TdaApplication.appComponent.firebaseRemoteConfigUtil()
        val countryResourcesProvider = CountryModule.resourceProvider
        // Arguments are positional and follow LauncherHelper's constructor order; preferences
        // fills the UserPrefs slot and countryProvider fills the SessionStorage slot.
        return LauncherHelper(
            marketProvider,
            countryProvider,
            localeConfig,
            preferences,
            stringProvider,
            oneAppRepository,
            launcherConfig,
            firebaseRemoteConfigUtils,
            countryResourcesProvider
        )
    }
}
