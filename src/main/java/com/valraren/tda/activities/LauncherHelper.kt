/*
 * Answers two launch checks from the market type, the login state and whether the device locale is
 * among the supported ones.
 */
package com.valraren.tda.activities

import app.analytics11.AnalyticsTracker
import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.country.CountryResourceProvider
import firebase.CertificateRepository
import app.locale.SystemLocale
import app.locale4.LocaleManager
import app.prefs.UserPrefs
import app.locale2.CountryLocaleManager
import app.session2.SessionStorage

class LauncherHelper(
    private val marketProvider: MarketConfig,
    private val countryProvider: SessionStorage,
    private val localeConfig: LocaleManager,
    private val preferences: UserPrefs,
    val stringProvider: StringProvider,
    private val oneAppRepository: CountryLocaleManager,
    private val launcherConfig: AnalyticsTracker,
    val firebaseRemoteConfigUtils: CertificateRepository,
    private val countryResourcesProvider: CountryResourceProvider,
) {

    private val systemLocaleHelper = SystemLocale

    /**
     * True only outside a one-app market, for a logged-out user, when the supported list is
     * non-empty and the device locale matches none of it; an empty list always gives false.
     */
    fun shouldNavigateToApp(): Boolean = !marketProvider.isOneApp()
        && !preferences.isLoggedIn
        && localeConfig.supportedLocales().isNotEmpty()
        && localeConfig.findSupportedLocale(systemLocaleHelper.getSystemLocale(), true) == null

    fun needsCountryPrompt(): Boolean {
        // Requires a one-app market and a null or empty refresh token; after that, either a
        // countryProvider that is not logged in or the same locale mismatch as shouldNavigateToApp
        // is enough.
        return marketProvider.isOneApp() &&
            preferences.refreshToken.isNullOrEmpty()
            && (!countryProvider.isLoggedIn()
            || (localeConfig.supportedLocales().isNotEmpty()
            && localeConfig.findSupportedLocale(systemLocaleHelper.getSystemLocale(), true) == null))
    }

}
