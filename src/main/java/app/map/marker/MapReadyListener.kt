/*
 * Runs once the GoogleMap is available. It clears anything already drawn and copies each UI toggle
 * from the excursion pickup config onto the map's UiSettings. It then hands the map to the view
 * and to the marker manager before notifying the caller. The order matters: the callback runs only
 * after the view holds the map and the cluster controller exists.
 */
package app.map.marker

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.valraren.tda.landetec.ui.map.ui.GoogleMapsView
import app.excursion.map.ExcursionPickupMapConfig

internal class MapReadyListener(
    private val mapView: GoogleMapsView,
    private val markerManager: MarkerOverlayManager,
    private val onMapReady: () -> Unit,
    private val config: ExcursionPickupMapConfig,
) : OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {
        val mapUiSettings = config.mapUiSettings
        // Removes markers and shapes left by any earlier ready callback before new clustering is
        // set up.
        googleMap.clear()
        googleMap.uiSettings.apply {
            isZoomControlsEnabled = mapUiSettings.zoomControlsEnabled
            isCompassEnabled = mapUiSettings.compassEnabled
            isMyLocationButtonEnabled = mapUiSettings.myLocationButtonEnabled
            isRotateGesturesEnabled = mapUiSettings.rotateGesturesEnabled
            isScrollGesturesEnabled = mapUiSettings.scrollGesturesEnabled
            isTiltGesturesEnabled = mapUiSettings.tiltGesturesEnabled
            isZoomGesturesEnabled = mapUiSettings.zoomGesturesEnabled
            isMapToolbarEnabled = mapUiSettings.mapToolbarEnabled
        }
        this.mapView.googleMap = googleMap
        // Must come before onMapReady.invoke, because callers that add markers need
        // clusterController to exist already.
        markerManager.applyOverlay(map = googleMap, overlay = config.mapUiSettings.overlay)
        // Stores the manager on the view as its map listener.
        mapView.mapListener = markerManager
        onMapReady.invoke()
    }
}
