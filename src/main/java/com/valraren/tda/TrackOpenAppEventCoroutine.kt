package com.valraren.tda

import com.valraren.tda.activities.AbTestAnalyticsActivity
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.models.settings.Settings
import app.di2.SettingsRepositoryModule

/**
 * Does nothing when the current settings have no abTests. A current value that is not Settings
 * throws ClassCastException.
 */
internal fun trackOpenAppEventCoroutine() {

    (
        SettingsRepositoryModule
            .provideSettingsRepository()
            .settingsStateHolder()
            .current() as Settings
        )
        .abTests
        ?.let { abTests ->
            val bookingId = AuthManagerImpl.getCurrentBooking().bookingId
            AbTestAnalyticsActivity().trackAbTestBooking(
                testStatus = abTests.searchAndBookScreen,
                bookingId = bookingId,
            )
        }
}
