package com.valraren.tda

import android.content.Context
import android.telephony.TelephonyManager
import app.locale4.LocaleManager
import braze.BrazeUserAttributes
import com.valraren.core.market.MarketConfig
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.utils.ServiceLocator
import java.util.Locale

/**
 * What the first start (TdaInitCallable index 1) reads and writes to choose the market, that is
 * the country, and the app locale when nothing is stored yet. The choices are kept in the "prefs"
 * file under the keys AppPreferences and CountryRepository read them from.
 */
class MarketSetup(
    context: Context,
    private val brazeAttributes: BrazeUserAttributes,
) {

    private val prefs = context.applicationContext.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    private val market: MarketConfig = ServiceLocator.market

    val preferences = Preferences()
    val deviceInfo = Device(context)
    val localeManager: LocaleManager = ConfigHolder.localeConfig

    /** A country was picked in the country menu (its index is stored). */
    fun isMarketSelected(): Boolean = prefs.getInt("selected-country-index", -1) != -1

    /** The language picker was shown and a language chosen. */
    fun isLanguageSelected(): Boolean = prefs.getBoolean("language_picker_shown", false)

    val marketConfig = Markets()
    val marketProvider = MarketChoice()
    val appConfig = Features()
    val marketLocaleResolver = LocaleResolver()
    val marketConfigurator = Configurator()

    inner class Markets {
        /** Country codes this build serves, from R.array.country_codes. */
        fun supportedMarkets(): List<String> = CountryModule.resourceProvider.getCountryCodes()
    }

    inner class MarketChoice {
        /** The country the market group starts with, e.g. GB for the UK apps. */
        fun defaultMarket(): String = CountryModule.instance.countryProvider.getCountry()

        fun setMarket(countryCode: String) {
            prefs.edit().putString("selected-country-code", countryCode).apply()
        }
    }

    inner class Features {
        /** Only the multi-market app lets the user pick a language. */
        fun isLocaleSelectionEnabled(): Boolean = market.isOneApp()
    }

    inner class LocaleResolver {
        /** The locale a country's app opens in. */
        fun localeForMarket(countryCode: String): Locale = when (countryCode) {
            "GB", "IE", "MA" -> LocaleManager.EN_GB
            "DE", "AT", "CH" -> LocaleManager.DE_DE
            "BE" -> LocaleManager.NL_BE
            "FR" -> LocaleManager.FR_BE
            "DK" -> LocaleManager.DA_DK
            "FI" -> LocaleManager.FI_FI
            "NO" -> LocaleManager.NB_NO
            "SE" -> LocaleManager.SV_SE
            "NL" -> LocaleManager.NL_NL
            "ES" -> LocaleManager.ES_ES
            "PT" -> LocaleManager.PT_PT
            else -> localeManager.getCurrentLocale()
        }
    }

    inner class Configurator {
        /** Keeps the login country and tells Braze the country and language the app now runs in. */
        fun configure(countryCode: String, marketCode: String, language: String) {
            prefs.edit().putString("login_country_code", countryCode).apply()
            brazeAttributes.setUserAttribute("TDA_Selected_Search_Country", marketCode, false)
            brazeAttributes.setUserAttribute("TDA_Selected_App_Language", language, false)
        }
    }

    /** The stored choices. */
    inner class Preferences {
        fun marketCode(): String? = prefs.getString("selected-country-code", null)
        fun countryCode(): String? = prefs.getString("login_country_code", null)
        fun localeString(): String = prefs.getString("language_picker_custom_locale", "") ?: ""
        fun setLocaleString(value: String) {
            prefs.edit().putString("language_picker_custom_locale", value).apply()
        }
    }

    class Device(private val context: Context) {
        /** The SIM's country in upper case ("GB"), or "" without a SIM. */
        fun simCountry(): String =
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)
                ?.simCountryIso.orEmpty().uppercase(Locale.ROOT)

        fun defaultLocale(): Locale = Locale.getDefault()
    }
}
