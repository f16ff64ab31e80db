package com.valraren.tda.landetec.ui.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.valraren.tda.components.search.results.map.mapui.CameraIdleListener
import com.valraren.tda.components.search.results.map.mapui.ZendeRaMapController

/**
 * The type of target must match caseId: 0 is MapViewController, 1 is MapIndexListener, 2 is
 * ZendeRaMapController, and any other value is CameraPosition. A mismatch throws
 * ClassCastException.
 */
class MapReadyCallback(
    val target: Any,
    val caseId: Int
) : OnMapReadyCallback {

    override fun onMapReady(p0: GoogleMap) {
        when (caseId) {
            0 -> {
                val mapVC = target as MapViewController
                mapVC.applyUiSettings(p0, mapVC.config.mapUiSettings) // invoke applyUiSettings
            }

            1 -> {
                val listener = target as MapIndexListener
                // A tap reports the model id kept in the marker's tag and consumes the click.
                // Markers without an id are left to the map's default handling.
                p0.setOnMarkerClickListener { marker ->
                    val index = marker.tag as? Int
                    if (index != null) {
                        listener.onIndexSelected(index)
                    }
                    index != null
                }
            }

            2 -> {
                val controller = target as ZendeRaMapController
                controller.applyUiSettings(p0, controller.config.mapUiSettings)
                p0.setOnCameraIdleListener(CameraIdleListener(controller, p0))
            }

            else -> {
                // Any caseId outside 0 to 2 lands here, and the camera jumps to the position
                // without animation.
                val cameraPosition = target as CameraPosition
                p0.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            }
        }
    }

}
