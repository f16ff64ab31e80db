/*
 * Maps country codes to display names and locales, and saves the user's chosen country and locale.
 * The country code is kept in the session storage's user id, and getCountryCode reads it back from
 * there. Choosing a locale sets it in LocaleManager, flushes tracking, and then stores the locale
 * tag in the user prefs' deviceId. Both locale lookups throw IllegalStateException for any code
 * they do not list, so callers must pass supported codes.
 */
package app.locale2

import app.torrevio.TorreVioDependencies
import app.locale4.LocaleManager
import app.prefs.UserPrefs
import app.session2.SessionStorage
import app.tracking2.TrackingFlusher
import com.valraren.tda.core.country.CountryInfo
import com.valraren.tda.core.country.CountryResourceProvider
import com.valraren.tda.core.country.CountrySelectionViewModel
import com.valraren.utils.Country
import java.util.Locale

class CountryLocaleManager(
    private val countryResourceProvider: CountryResourceProvider,
    private val countryProvider: SessionStorage,
    private val localeSource: TorreVioDependencies,
    @Suppress("UnusedPrivateMember") private val countrySelectionHelper: CountrySelectionViewModel,
    private val localeStore: LocaleManager,
    private val settingsStore: UserPrefs
) {

    /**
     * This is the TrackingFlusher object itself, not an injected instance, so it cannot be
     * replaced through the constructor.
     */
    private val tracker: TrackingFlusher = TrackingFlusher

    /**
     * Gives access to the strings the language list needs.
     */
    val languageMapper: TorreVioDependencies
        get() = localeSource

    /**
     * Returns the locales a user can choose between: two for BE and none for the other listed
     * countries. FR and MA are not listed here, so they throw, even though getLocaleForCountry
     * maps them.
     */
    fun getLocalesForCountry(countryCode: String): List<Locale> {
        return when (countryCode) {
            Country.BE.name -> {
                listOf(LocaleManager.FR_BE, LocaleManager.NL_BE)
            }

            // These countries return an empty list, so they offer no alternatives; their locale
            // comes from getLocaleForCountry.
            Country.GB.name, Country.IE.name, Country.DE.name, Country.AT.name, Country.CH.name, Country.DK.name,
            Country.FI.name, Country.NO.name, Country.SE.name, Country.NL.name, Country.ES.name, Country.PT.name -> {
                emptyList()
            }

            else -> throw IllegalStateException("Couldn't find any country matched")
        }
    }

    /** The supported countries, in the order of the country resources. */
    fun getCountries(): List<CountryInfo> = countryResourceProvider.getCountries()

    fun getCountryName(countryCode: String): String {
        // Scans the countries in order and takes the first one whose code matches; an unknown code
        // returns an empty string instead of throwing.
        return countryResourceProvider.getCountries().firstOrNull { it.code == countryCode }?.text.orEmpty()
    }

    /**
     * Codes are compared with enum constant names, so "DE" matches Country.DE.name and returns
     * DE_DE.
     */
    fun getLocaleForCountry(countryCode: String): Locale {
        return when (countryCode) {
            Country.GB.name, Country.IE.name -> LocaleManager.EN_GB
            Country.DE.name, Country.AT.name, Country.CH.name -> LocaleManager.DE_DE
            // For BE the result depends on the market: an FR/NL/EN market gives EN_GB, and any
            // other market gives NL_BE.
            Country.BE.name ->
                if (localeStore.marketInfo.isFrNlEnMarket()) LocaleManager.EN_GB else LocaleManager.NL_BE

            Country.FR.name -> LocaleManager.FR_BE
            Country.MA.name -> LocaleManager.EN_GB
            Country.DK.name -> LocaleManager.DA_DK
            Country.FI.name -> LocaleManager.FI_FI
            Country.NO.name -> LocaleManager.NB_NO
            Country.SE.name -> LocaleManager.SV_SE
            Country.NL.name -> LocaleManager.NL_NL
            Country.ES.name -> LocaleManager.ES_ES
            Country.PT.name -> LocaleManager.PT_PT
            else -> throw IllegalStateException("Couldn't find any country matched")
        }
    }

    /**
     * The order is: set the new locale, flush pending tracking, then save the tag of the selected
     * locale.
     */
    fun selectLocale(selectedLocale: Locale) {
        localeStore.setLocale(selectedLocale)
        tracker.flushTracking()
        settingsStore.deviceId = localeStore.toLocaleTag(selectedLocale)
    }

    /**
     * Stores the country code where getCountryCode reads it, the session's user id.
     */
    fun saveCountryCode(countryCode: String) {
        countryProvider.setUserId(countryCode)
    }

    /**
     * Returns an empty string when no user id is stored, for example before saveCountryCode has
     * run.
     */
    fun getCountryCode(): String {
        return countryProvider.getUserId().orEmpty()
    }
}
