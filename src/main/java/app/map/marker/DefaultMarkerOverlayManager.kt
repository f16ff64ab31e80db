/*
 * Owns the cluster controller for a map. applyOverlay builds a fresh ClusterMapController for the
 * given GoogleMap and installs the info window adapter that matches the overlay mode. onDestroy
 * drops the controller. The Context is fetched from the ContextProvider at each use rather than
 * kept.
 */
package app.map.marker

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.valraren.tda.components.search.results.map.mapui.BitmapIcons
import com.valraren.tda.landetec.ui.map.MarkerInfoWindowAdapter
import com.valraren.tda.landetec.ui.map.config.MarkerOverlay
import appcontext.ContextProvider
import map.marker.SubtitleMarkerLayout
import map.marker.TitleMarkerLayout

/**
 * Holds Google Map's objects lifecycle.
 */
internal class DefaultMarkerOverlayManager(
    private val contextProvider: ContextProvider
) : MarkerOverlayManager {

    /**
     * Null before applyOverlay and after onDestroy. Each applyOverlay call replaces the controller
     * without clearing the previous controller's markers.
     */
    internal var clusterController: ClusterMapController? = null
    /**
     * Refers to the BitmapIcons object itself, shared by every controller built here.
     */
    private val markerBitmapHelper = BitmapIcons

    override fun applyOverlay(
        map: GoogleMap,
        overlay: MarkerOverlay
    ) {
        clusterController = ClusterMapController(
            context = getContext(),
            markerBitmapHelper = markerBitmapHelper,
            googleMap = map
        ).also {
            it.clusterManager.apply {
                // The adapter goes on the collection that holds individual item markers, so
                // cluster bubbles do not use it.
                markerCollection.setInfoWindowAdapter(
                    when (overlay) {
                        // With null, the map keeps its standard info window.
                        MarkerOverlay.DEFAULT -> null
                        MarkerOverlay.TUI_TITLE -> MarkerInfoWindowAdapter(getContext(), TitleMarkerLayout())
                        MarkerOverlay.TUI_TITLE_AND_SUBTITLE -> MarkerInfoWindowAdapter(getContext(), SubtitleMarkerLayout())
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        // Only the id map is cleared. The ClusterManager and its map listener are released only
        // through the dropped controller reference.
        clusterController?.markers?.clear()
        clusterController = null
    }

    private fun getContext(): Context {
        return contextProvider.getContext()
    }
}
