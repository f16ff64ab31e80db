/*
 * Resolves the Locale the app uses and exposes it as a Locale, a language tag or a language code.
 */
package app.data.storage

import app.locale4.LocaleManager
import app.prefs.UserPrefs
import java.util.Locale

class LocaleProvider(
    val localeMapper: LocaleManager,
    val languageSettings: UserPrefs,
) {

    /**
     * If parseLocale returns null for the stored value, the locale from
     * localeMapper.getCurrentLocale() is used instead.
     */
    fun getCurrentLocale(): Locale {
        return localeMapper.parseLocale(languageSettings.deviceId)
            ?: localeMapper.getCurrentLocale()
    }

    /**
     * BCP 47 form, for example "en-GB".
     */
    fun getLanguageTag(): String = getCurrentLocale().toLanguageTag()

    /**
     * ISO 639 language of the chosen locale, for example "en".
     */
    fun getLanguageCode(): String = getCurrentLocale().language
}
