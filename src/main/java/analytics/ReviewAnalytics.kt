package analytics

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

/**
 * Analytics of the excursion reviews screen.
 */
class ReviewAnalytics : AnalyticsHelper() {

    /**
     * Reports the screen as viewed under [screenName].
     */
    override fun trackScreenView(screenName: String) {
        trackScreen(screenName)
    }
}
