/*
 * Supplies the analytics device id from the session storage's userId, and falls back to the
 * app_country_default string when userId is null.
 */
package com.valraren.tda.core.analytics

import app.session2.SessionStorage
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import tracking.metadata.DeviceInfoProvider

class AnalyticsCountryProvider(
    private val countryProvider: SessionStorage,
    private val stringProvider: StringProvider
) : DeviceInfoProvider {

    override val deviceId: String
        get() = countryProvider.userId
            ?: stringProvider.getString(R.string.app_country_default)
}
