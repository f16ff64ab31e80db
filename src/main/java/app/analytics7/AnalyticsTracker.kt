package app.analytics7

import app.analytics.events2.ContentCardTracker
import appcontext.ContextProvider
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.tda.dataingestion.analytics.EventParams

class AnalyticsTracker(
    val contextProvider: ContextProvider,
    val contentCardTracker: ContentCardTracker,
) : AnalyticsHelper() {

    /**
     * Tracks a screen view event.
     * @param screenName The name of the screen.
     * @param screenNameAndLabel Extra parameters of the event.
     */
    fun trackEvent(screenName: String, screenNameAndLabel: Map<String, String>) {
        // screenName is passed both as the screen name and as the screen. The map becomes event
        // params built with the provider's context.
        trackScreenView(screenName = screenName,
            params = EventParams.Builder(contextProvider.getContext(), screenNameAndLabel)
                .build(),
            path = screenName
        )
    }
}
