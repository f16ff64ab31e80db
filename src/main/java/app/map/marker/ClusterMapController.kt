/*
 * Builds a map-utils ClusterManager for one GoogleMap, attaches the custom renderer to it, and
 * makes the manager re-cluster whenever the camera settles.
 */
package app.map.marker

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager
import com.valraren.tda.components.search.results.map.mapui.BitmapIcons

internal class ClusterMapController(
    context: Context,
    markerBitmapHelper: BitmapIcons,
    googleMap: GoogleMap
) {
    val clusterManager = ClusterManager<ClusteredMarkerModel>(context, googleMap)
    val clusterRenderer = ClusterMarkerRenderer(context, markerBitmapHelper, clusterManager, googleMap)
    /**
     * Pairs each model with its map Marker, keyed by string id. Nothing in this class fills the
     * map, and the overlay manager clears it in onDestroy.
     */
    val markers = HashMap<String, Pair<ClusteredMarkerModel, Marker>>()

    init {
        clusterManager.renderer = clusterRenderer
        // ClusterManager is itself a camera-idle listener, so clusters are recomputed after each
        // pan or zoom. This call replaces any idle listener already set on the map.
        googleMap.setOnCameraIdleListener(clusterManager)
    }
}
