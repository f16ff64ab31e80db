package com.valraren.tda.analytics

import app.remoteconfig.RemoteConfigModule

object AnalyticsTrackerFactory {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: AnalyticsTrackerFactory
        get() = this

    /**
     * Creates a ScreenAnalyticsTracker instance.
     */
    fun createScreenTracker(): ScreenAnalyticsTracker {
        // Each call returns a new tracker backed by RemoteConfigModule.createStore().
        return ScreenAnalyticsTracker(
            backgroundTaskSource = RemoteConfigModule.createStore()
        )
    }
}
