/*
 * Reads the stored settings with a blocking call on the calling thread and, when they hold
 * abTests, reports the searchAndBookScreen version with the current booking reference.
 */
package com.valraren.tda

import com.valraren.tda.activities.AbTestAnalyticsActivity
import com.valraren.tda.data.auth.AuthManagerImpl
import app.di2.SettingsRepositoryModule

/**
 * Does nothing when no settings are stored or they have no abTests.
 */
internal fun trackOpenAppEventCoroutine() {

    (
        SettingsRepositoryModule
            .provideSettingsRepository()
            .getSettingsBlocking()
            .data
        )
        ?.abTests
        ?.let { abTests ->
            val bookingId = AuthManagerImpl.getCurrentBooking().bookingReference
            // A null searchAndBookScreen is sent as an empty string, so the booking is still
            // tracked.
            AbTestAnalyticsActivity().trackAbTestBooking(
                abVersion = abTests.searchAndBookScreen.orEmpty(),
                bookingReference = bookingId,
            )
        }
}
