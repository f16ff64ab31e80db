/*
 * Declares what a tracking backend must offer: screen views and a current screen, named events
 * with parameter maps, Tealium events, actions, an enabled check and lookup of tracked properties
 * by type.
 */
package com.valraren.tda.dataingestion.analytics

interface AnalyticsTracker {

    fun trackScreenView(screenName: String, params: EventParams, path: String)

    fun trackScreen(screenName: String)

    /**
     * Records screenName as the current screen without tracking a view.
     */
    fun setCurrentScreen(screenName: String)

    fun trackEvent(eventName: String?, eventParams: Map<String, Any?>?, params: EventParams?)

    fun trackTealiumEvent(event: String, map: Map<String, Any?>?)

    fun trackAction(actionName: String?, contextData: Map<String, Any?>?)

    /**
     * True when the backend can send; implementations may skip parts of their work when it is
     * false.
     */
    fun isEnabled(): Boolean

    /**
     * Returns tracked properties
     */
    fun getTrackedProperties(trackedPropertiesType: TrackedPropertiesType): TrackedProperties?
}
