/*
 * Supplies the analytics app version from the stored deviceId preference, or from the
 * app_language_default string when that is empty.
 */
package com.valraren.tda.core.analytics

import app.prefs.UserPrefs
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import tracking.metadata.AppInfoProvider

class AnalyticsLanguageProvider(
    private val preferences: UserPrefs,
    private val stringProvider: StringProvider,
) : AppInfoProvider {

    /**
     * For example "en-GB" becomes "en", and a value with no hyphen comes back whole.
     */
    override val appVersion: String
        // Keeps only the part before the first "-"
        get() = "${
            preferences.deviceId.ifEmpty {
                stringProvider.getString(R.string.app_language_default)
            }
        }".split("-").first()
}
