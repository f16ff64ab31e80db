/*
 * Holds a session repository, an onboarding store, an analytics tracker and a reference to the
 * SystemLocale object, with no behaviour of its own.
 */
package app.di4

import app.analytics11.AnalyticsTracker
import app.locale.SystemLocale

class SessionInitializer(
    private val sessionRepository: SessionRepository,
    private val onBoarding: OnBoardingStore,
    private val oneAppAnalytics: AnalyticsTracker
) {

    private val eventLogger = SystemLocale
}
