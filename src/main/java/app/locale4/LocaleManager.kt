/*
 * Chooses the app's locale from the market configuration and applies it to Android contexts and to
 * the Sydalio localization library. The constructor picks a locale from the market group and
 * passes it to setLocale. setLocale stores that locale before anything else, so getCurrentLocale
 * and applyLocale can use it from then on. applyLocale and wrapContext turn the stored locale into
 * a context configuration, dropping the country for language-only and NL-NL markets.
 * findSupportedLocale, parseLocale and toLocaleTag convert locales and match them against the
 * market's supported list.
 */
package app.locale4

import android.app.Application
import android.content.Context
import android.os.Build
import app.context.LocalizationHelper
import app.context.OnChangeListener
import app.init2.AppLanguageInitializer
import app.localization.AppLog
import com.sydalio.android.Sydalio
import com.sydalio.android.SydalioManager
import com.valraren.core.market.MarketConfig
import com.valraren.core.market.MarketGroupResolver
import java.util.Locale

class LocaleManager(internal val context: Application, internal val marketInfo: MarketConfig, private val sydalioEngine: AppLanguageInitializer) {


    companion object {
        /**
         * Fixed language-country pairs that the market checks below map onto.
         */
        val EN_GB: Locale = Locale("en", "GB")

        val DE_DE: Locale = Locale("de", "DE")

        val NL_BE: Locale = Locale("nl", "BE")

        val DA_DK: Locale = Locale("da", "DK")
        val FI_FI: Locale = Locale("fi", "FI")
        val NB_NO: Locale = Locale("nb", "NO")
        val SV_SE: Locale = Locale("sv", "SE")
        val NL_NL: Locale = Locale("nl", "NL")
        val FR_BE: Locale = Locale("fr", "BE")
        val ES_ES: Locale = Locale("es", "ES")
        val PT_PT: Locale = Locale("pt", "PT")
    }

    /**
     * Assigned by setLocale while init runs, so it is set once construction finishes.
     */
    internal lateinit var locale: Locale

    init {

        // marketInfo must also implement MarketGroupResolver, or this cast throws
        // ClassCastException. The checks run in order, so the first matching market wins, and a
        // market matching none fails construction.
        val marketGroup = marketInfo as MarketGroupResolver
        val locale = when {
            marketGroup.isEnGbMarket() -> EN_GB
            marketGroup.isDeDeMarket() -> DE_DE
            marketGroup.isNlBeMarket() -> NL_BE
            marketGroup.isDaDkMarket() -> DA_DK
            marketGroup.isFiFiMarket() -> FI_FI
            marketGroup.isNbNoMarket() -> NB_NO
            marketGroup.isSvSeMarket() -> SV_SE
            marketGroup.isNlNlMarket() -> NL_NL
            marketGroup.isEsEsMarket() -> ES_ES
            marketGroup.isPtPtMarket() -> PT_PT
            else -> throw IllegalStateException("Couldn't find any app matched")
        }

        // setLocale stores the choice and also pushes it to Sydalio when that library is ready.
        setLocale(locale)
    }


    /**
     * Returns the given locale if it is supported; otherwise, when allowed,
     * the first supported locale with the same language, or null.
     */
    fun findSupportedLocale(locale: Locale?, allowDifferentLocale: Boolean): Locale? {
        val supportedLocales = supportedLocales()
        var result: Locale? = locale
        // Example: with supported [FR_BE, NL_BE, EN_GB], nl-NL is not listed, so with
        // allowDifferentLocale the result is NL_BE, and without it the result is null. A null
        // locale, or a market whose list is empty, always gives null.
        if (!supportedLocales.contains(locale)) {
            result = null
            // Search for supported locale with same language
            if (allowDifferentLocale) {
                // List order decides which same-language locale wins; the loop stops at the first
                // match.
                for (supportedLocale in supportedLocales) {
                    if (supportedLocale.language == locale?.language) {
                        result = supportedLocale
                        break
                    }
                }
            }
        }

        return result
    }

    /** Wraps an activity's base context in the app's locale; the same as applyLocale. */
    fun wrapContext(context: Context): Context = applyLocale(context)

    /**
     * Returns a context carrying the stored locale and also makes that locale the JVM default. For
     * language-only and NL-NL markets the country is dropped, so NL_NL becomes plain nl.
     */
    fun applyLocale(context: Context): Context {

        val locale = if (marketInfo.isLanguageOnlyMarket() || marketInfo.isNlNlMarket())
                        Locale(getCurrentLocale().language)
                    else
                        getCurrentLocale()

        var updateContext = context;
        val resources = context.resources
        val configuration = resources.configuration
        // When the default already equals the target, the incoming context is returned unchanged.
        if (Locale.getDefault() != locale) {
            // From API 24 a new configuration context is created and returned. On older versions
            // the given context's resources are updated in place and the same context is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Locale.setDefault(locale)
                configuration.setLocale(locale)
                updateContext = context.createConfigurationContext(configuration)
            } else {
                Locale.setDefault(locale)
                configuration.locale = locale
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        }


        return updateContext
    }

    /**
     * The checks run in order, so a market that answers true to isFrNlEnMarket gets three entries
     * even if later checks would also match. The other named markets get an empty list, which
     * makes findSupportedLocale return null.
     */
    fun supportedLocales() : List<Locale> {
        return when {
            marketInfo.isFrNlEnMarket() -> listOf(FR_BE, NL_BE, EN_GB)
            marketInfo.isFrNlMarket() -> listOf(FR_BE, NL_BE)
            marketInfo.isEnGbMarket() ||
            marketInfo.isDeDeMarket() ||
            marketInfo.isLanguageOnlyMarket() ||
            marketInfo.isNlNlMarket() ||
            marketInfo.isDefaultLanguageMarket() -> emptyList()
            else -> throw  IllegalStateException("Couldn't find any app matched")
        }
    }

    fun parseLocale(localeString: String): Locale? {
        if (localeString.isEmpty()) {
            return null
        }

        // Only the first two segments are used: en-GB gives en_GB, en-GB-x also gives en_GB, and
        // en gives null.
        val segments = localeString.split("-")
        if (segments.size < 2) {
            return null
        }

        return Locale(segments[0], segments[1])
    }

    /**
     * Joins language and country with a hyphen; a locale with no country gives a trailing hyphen,
     * as in nl-.
     */
    fun toLocaleTag(locale: Locale): String {
        return locale.language + "-" + locale.country
    }

    /**
     * Reads the first device locale, using the locale list from API 24 and the single locale field
     * before that.
     */
    fun currentSystemLocale() : Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales.get(0)
        } else {
            context.resources.configuration.locale
        }
    }

    fun setLocale(locale: Locale) {
        // Stored first, so getCurrentLocale reflects the request even when Sydalio is skipped or
        // rejects it.
        this.locale = locale


        // Language-only and NL-NL markets send only the language, for example nl instead of nl-NL,
        // matching what applyLocale does.
        var country : String? =
                if (marketInfo.isLanguageOnlyMarket() || marketInfo.isNlNlMarket())
                    null
                else
                    locale.country

        var language = locale.language

        if (country != null) {
            language += "-" + country
        }

        // While Sydalio is not ready, this block is skipped and only the stored locale changes.
        if(Sydalio.isReady()){

            val manager = SydalioManager.getInstance()

            val localeTag = LocalizationHelper.getLocaleTag(language)
            // Maps the tag through languageMap and falls back to the tag itself when no non-empty
            // mapping exists.
            val sydalioLocale = (LocalizationHelper.languageMap.get(localeTag) as String?).takeIf { !it.isNullOrEmpty() } ?: localeTag
            AppLog.debug("Language change requested with %s, was parsed to %s", language, sydalioLocale)

            if (!manager.database.hasLanguage(sydalioLocale)) {
                AppLog.warn("Language %s not supported! Please make sure the language has been added in the Sydalio dashboard!", sydalioLocale)
            } else {

                val currentLanguage = LocalizationHelper.preferences.getString("SydalioLanguage", null)
                val requestedLocale = LocalizationHelper.toLocale(sydalioLocale)

                AppLog.debug("Language change requested to locale %s", requestedLocale)
                // Nothing is written when both the saved preference and the JVM default already
                // match the request.
                if (sydalioLocale == currentLanguage && Locale.getDefault() == requestedLocale) {
                    AppLog.debug("Current language already is %s", sydalioLocale)
                } else {
                    // The chosen language is saved under SydalioLanguage, which the check above
                    // reads on the next call.
                    val edit = LocalizationHelper.preferences.edit()
                    edit.putString("SydalioLanguage", sydalioLocale)
                    edit.apply()
                    manager.setDeviceLocale(requestedLocale)
                    LocalizationHelper.updateCurrentLanguage()
                    AppLog.debug("Language changed to %s from %s", sydalioLocale, currentLanguage)

                }
            }

        }

        (sydalioEngine.context as? OnChangeListener).let {
           Sydalio.runWhenReady(it)
        }
    }

    fun getCurrentLocale(): Locale = this.locale

}
