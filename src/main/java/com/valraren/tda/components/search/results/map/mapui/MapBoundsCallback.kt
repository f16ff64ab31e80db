/*
 * Once the map is ready, animates the camera to fit every point in the bounds builder, leaving the
 * padding in pixels at each edge.
 */
package com.valraren.tda.components.search.results.map.mapui

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLngBounds

class MapBoundsCallback(
    private val boundsBuilder: LatLngBounds.Builder,
    private val padding: Int,
    private val animationDuration: Int,
) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        // build() throws if no point was added, so callers must include at least one first.
        map.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                boundsBuilder.build(),
                padding,
            ),
            animationDuration,
            null,
        )
    }
}
