/*
 * Looks up one translated string per supported locale, in the order supportedLocales returns them.
 */
package localization

import app.locale4.LocaleManager
import com.valraren.core.resources.StringProvider

class LocalizedStringResolver(
    private val stringProvider: StringProvider,
    internal val localeProvider: LocaleManager,
) {

    fun getLocalizedStrings(key: String): List<String> {
        return localeProvider.supportedLocales().map { supportedLocale ->
            val localeString = supportedLocale.toString()
            // The locale text is appended with no separator, hyphens becoming underscores: key
            // "greeting" and locale "en-GB" give "greetingen_GB".
            val localeKey = key + localeString.replace("-", "_")
            stringProvider.getString(localeKey)
        }
    }
}
