/*
 * Keeps one lazily built ApplicationLifecycleObserver for the process, seeded from the default
 * trip state's expiry date.
 */
package com.valraren.tda.components.utils

import com.valraren.core.lifecycle.ApplicationLifecycleObserver
import app.trip.state.DefaultStateProvider

object ApplicationLifecycleHolder {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
     * observer.
     */
    private val observer: Lazy<ApplicationLifecycleObserver> = lazy {
        val state = DefaultStateProvider.createDefaultTripState().getExpiryDate()
        ApplicationLifecycleObserver(state)
    }

    fun getApplicationLifecycleObserver(): ApplicationLifecycleObserver = observer.value
}
