/*
 * Contract for screen tracking plus an excursion-state callback keyed by an Identifier;
 * ShortlistAnalytics implements it with an empty callback.
 */
package tracking

import app.hotelcheckin.identifier.Identifier

interface ScreenTracker {

    fun trackScreen(screenName: String)
    fun trackScreenView(screenName: String, screenCategory: String, siteSection: String)
    fun onExcursionState(identifier: Identifier)
}
