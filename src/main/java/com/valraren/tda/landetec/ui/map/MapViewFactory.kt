package com.valraren.tda.landetec.ui.map

import android.content.Context
import map.marker.MapConfigImpl

/**
 * A factory class responsible for creating [MapViewCallbacks] instances based
 * on a provided [MapConfigImpl].
 */
object MapViewFactory {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: MapViewFactory
        get() = this


    /**
     * Creates and returns a [MapViewController] for the given [MapConfigImpl].
     *
     * @param context The Android context needed to initialize map-related components.
     * @param mapConfig The configuration for the map.
     * @return A [MapViewCallbacks] implementation configured for the provided [MapConfigImpl].
     */
    fun createMapView(context: Context, mapConfig: MapConfigImpl): MapViewCallbacks {
        // Callers only see the MapViewCallbacks interface; each call builds a new controller for
        // the given config.
        return MapViewController(context, mapConfig)
    }
}
