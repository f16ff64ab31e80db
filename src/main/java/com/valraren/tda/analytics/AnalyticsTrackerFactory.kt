package com.valraren.tda.analytics

import app.remoteconfig.RemoteConfigModule

object AnalyticsTrackerFactory {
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
