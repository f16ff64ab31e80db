/*
 * Contract for screen, screen-view and date tracking; ShortlistAnalytics implements it.
 */
package tracking

interface AnalyticsEventTracker {

    fun trackScreen(screenName: String)
    fun trackScreenView(screenName: String, screenCategory: String, siteSection: String)
    fun trackDate(date: String)

}
