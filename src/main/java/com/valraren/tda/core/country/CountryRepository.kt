/*
 * Implements SessionStorage on top of stored preferences to answer questions about the country. It
 * reports the selected country code, its analytics name, and the market's default. The selected
 * code is looked up in the refreshToken preference first, then in sessionId, and last derived from
 * MarketConfig. clear() erases nothing; it pushes the current code to subscribers of
 * observeAccessToken.
 */
package com.valraren.tda.core.country

import app.prefs.UserPrefs
import app.session2.SessionStorage
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.core.market.MarketConfig
import com.valraren.utils.Country
import convert.nullIfEmpty
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.util.Locale
import app.locale.SystemLocale

class CountryRepository(
    private val settings: UserPrefs,
    private val resourceProvider: CountryResourceProvider,
    private val marketConfig: MarketConfig,
) : SessionStorage {
    private val countryChangeRelay = PublishRelay.create<String>()
    private val appIdentifier = SystemLocale

    /**
     * Returns the analyticsText of the supported country whose code equals sessionId. It returns
     * null when sessionId is null, when no country matches, or when the matched text is empty.
     */
    override fun getAccessToken(): String? {
        val deviceRefreshToken = getRefreshToken()
        return if (deviceRefreshToken != null) {
            val supportedCountries = resourceProvider.getCountries()
            supportedCountries.firstOrNull {
                it.code == deviceRefreshToken
            }?.analyticsText.orEmpty().nullIfEmpty()
        } else null
    }

    override fun setAccessToken(accessToken: String) {
        settings.setLanguage(accessToken)
    }

    override fun getUserId(): String {
        // Stored country first, then the refresh token value, then the market's default country
        val countryCode = if (!settings.refreshToken.isNullOrEmpty()) {
            settings.refreshToken
        } else if (!getRefreshToken().isNullOrEmpty()) {
            getRefreshToken()
        } else {
            null
        }
        // When both stored values are null or empty, this falls through to getCountry, which
        // throws if no known market matches.
        return countryCode ?: getCountry()
    }

    override fun setUserId(userId: String?) {
        settings.refreshToken = userId
    }
    /**
     * Returns true only when the system locale's country code appears in the country_codes
     * resource list.
     */
    override fun isLoggedIn(): Boolean {
        val supportedCountryCodes = resourceProvider.getCountryCodes()
        return supportedCountryCodes.contains(appIdentifier.getCountryCode())
    }

    /**
     * PublishRelay delivers only to current subscribers, so anyone who subscribes after this call
     * misses the emitted code.
     */
    override fun clear() {
        countryChangeRelay.accept(getUserId())
    }

    override fun getRefreshToken(): String? {
        return settings.sessionId
    }

    /**
     * Maps each ISO country's three-letter code to its name in the default locale, for example
     * "DEU" to "Germany" in an English locale.
     */
    override fun getHeaders(): Map<String, String> {
        return Locale.getISOCountries().associate { s ->
            val locale = Locale("", s)
            locale.isO3Country to locale.displayCountry
        }
    }

    /**
     * Checks the markets in a fixed order and returns the name of the first match's enum, so
     * Country.GB gives "GB".
     */
    override fun getCountry(): String {
        val country = if (marketConfig.isUk()) {
            Country.GB
        } else if (marketConfig.isGermany()) {
            Country.DE
        } else if (marketConfig.isBelgium()) {
            Country.BE
        } else if (marketConfig.isDenmark()) {
            Country.DK
        } else if (marketConfig.isFinland()) {
            Country.FI
        } else if (marketConfig.isNorway()) {
            Country.NO
        } else if (marketConfig.isSweden()) {
            Country.SE
        } else if (marketConfig.isNetherlands()) {
            Country.NL
        } else {
            throw IllegalStateException("Couldn't find any app matched")
        }
        return country.name
    }

    /**
     * DROP discards codes that are emitted while the downstream has no outstanding request.
     */
    override fun observeAccessToken(): Flowable<String> {
        return countryChangeRelay.toFlowable(BackpressureStrategy.DROP)
    }

}
