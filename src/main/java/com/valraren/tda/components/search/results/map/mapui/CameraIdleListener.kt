/*
 * Copies the map's camera position into the controller whenever the camera stops, which feeds the
 * controller's saved view state.
 */
package com.valraren.tda.components.search.results.map.mapui

import com.google.android.gms.maps.GoogleMap

class CameraIdleListener(private val owner: ZendeRaMapController, private val map: GoogleMap) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() = owner.run {
        cameraPosition = map.cameraPosition
    }
}
