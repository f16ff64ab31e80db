/*
 * Once the map is ready, centres the camera on one of the controller's markers, chosen by its key
 * in the markers map.
 */
package com.valraren.tda.components.search.results.map.mapui

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker

class MarkerFocusCallback(
    private val owner: ZendeRaMapController,
    private val markerId: Int,
) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        owner.run {
            val currentZoomLevel = map.cameraPosition.zoom
            val correctZoomLevel = 13F
            // Zoom is never lowered below the current level: a current zoom of 10 gives 13, while
            // 15 stays 15.
            val zoom = if (currentZoomLevel > correctZoomLevel) currentZoomLevel else correctZoomLevel
            val marker: Marker? = markers[markerId]?.second
            // An unknown key leaves the camera unchanged.
            marker?.let {
                map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        it.position,
                        zoom.toFloat(),
                    ),
                )
            }
        }
    }
}
