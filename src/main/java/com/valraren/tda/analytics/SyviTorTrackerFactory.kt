/*
 * Assembles a SyviTorTracker from process-wide sources: the context and string holders, a default
 * trip state, the date service, a new LocaleProvider, the Braze wrapper from
 * TdaApplication.appComponent, the booking provider factory, and a new BrazeDeviceIdProvider
 * passed as the customer-account source. The instance property returns the object itself. Each
 * createBookingTracker call resolves these sources again and returns a new tracker, so nothing is
 * cached between calls.
 */
package com.valraren.tda.analytics

import appcontext.LocaleProvider
import app.trip.state.DefaultStateProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.core.analytics.BrazeDeviceIdProvider
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.utils.date.DateServiceLocator

/**
 * Factory for creating SyviTorTracker instances.
 */
object SyviTorTrackerFactory {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: SyviTorTrackerFactory
        get() = this

    /**
     * Creates a SyviTorTracker instance with all required dependencies.
     */
    fun createBookingTracker(): SyviTorTracker {
        return SyviTorTracker(
            topContextProvider = ContextHolder.getContextProvider(),
            stringProvider = ResourceHolder.getStringProvider(),
            tripContextProvider = DefaultStateProvider.createDefaultTripState(),
            dateHelper = DateServiceLocator.getDateService(),
            localeProvider = LocaleProvider(),
            deviceIdProvider = TdaApplication.appComponent.provideBrazeSdkWrapper(),
            authRepository = BookingProviderFactory.createBookingProvider(),
            customerAccountProvider = BrazeDeviceIdProvider()
        )
    }
}
