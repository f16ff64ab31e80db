/*
 * Sends a ScreenOpened analytics event carrying the screen name, but only when the name is
 * non-null and the injected FeatureSwitches reports isAuthenticated; otherwise nothing is sent.
 * The event tracker is read from AnalyticsModule once, when the tracker is built, and reused for
 * every call.
 */
package com.valraren.tda.analytics

import app.remoteconfig2.FeatureSwitches
import com.valraren.tda.core.analytics.AnalyticsModule
import com.valraren.tda.dataingestion.event.AppEventName
import com.valraren.tda.dataingestion.event.PayloadParameter
import app.analytics9.CdsEventTracker
import kotlin.collections.mapOf

class ScreenAnalyticsTracker(
    private val backgroundTaskSource: FeatureSwitches,
) {

    private val eventSender: CdsEventTracker =
        AnalyticsModule.instance.analytics

    fun trackScreen(screenName: String?) {
        if (screenName != null &&
            backgroundTaskSource.isAuthenticated()
        ) {
            eventSender.trackEvent(
                eventName = AppEventName.ScreenOpened,
                params = mapOf(PayloadParameter.SCREEN_NAME to screenName),
            )
        }
    }
}
