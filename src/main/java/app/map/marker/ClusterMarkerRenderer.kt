/*
 * Draws single markers and cluster bubbles for ClusteredMarkerModel items on top of the library's
 * DefaultClusterRenderer. Every cluster bubble gets the brand search colour. Each single item's
 * icon, title and z-index come from its model. That mapping runs through buildMarkerOptions when
 * the library first creates a marker, and through updateMarker when an existing marker's item
 * changes.
 */
package app.map.marker

import android.content.Context
import androidx.annotation.ColorInt
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.valraren.tda.components.search.results.map.mapui.BitmapIcons
import com.valraren.utils.ColorUtils

internal class ClusterMarkerRenderer(
    private val context: Context,
    private val markerBitmapHelper: BitmapIcons,
    clusterManager: ClusterManager<ClusteredMarkerModel>,
    googleMap: GoogleMap
) : DefaultClusterRenderer<ClusteredMarkerModel>(context, googleMap, clusterManager) {

    /**
     * itemCount is ignored, so a cluster of 3 and a cluster of 300 share the same colour.
     */
    @ColorInt
    override fun getColor(itemCount: Int): Int {
        return ColorUtils.getBrandSearchColor(context)
    }

    override fun onBeforeClusterItemRendered(
        clusteritem: ClusteredMarkerModel,
        markerOptions: MarkerOptions
    ) {
        // The returned options are not needed here because the MarkerOptions setters change and
        // return the same instance the library passed in.
        buildMarkerOptions(clusteritem, markerOptions)
    }

    fun buildMarkerOptions(
        clusterItem: ClusteredMarkerModel,
        markerOptions: MarkerOptions
    ): MarkerOptions {
        // A new icon is built on every call from context.resources and the model's markerIcon
        // value.
        return markerOptions
            .icon(markerBitmapHelper.createMarkerIcon(context.resources, clusterItem.markerIcon))
            .title(clusterItem.markerTitle)
            .zIndex(clusterItem.zIndex)
    }

    /**
     * The library calls this for a marker that is already on the map. Without it, changes to a
     * model's icon, title or z-index would never show on screen.
     */
    override fun onClusterItemUpdated(
        clusteritem: ClusteredMarkerModel,
        marker: Marker
    ) = updateMarker(clusteritem, marker)

    /**
     * Mirrors buildMarkerOptions for a live Marker, so both must be changed together when a field
     * is added.
     */
    fun updateMarker(clusterItem: ClusteredMarkerModel, marker: Marker) {
        marker.setIcon(markerBitmapHelper.createMarkerIcon(context.resources, clusterItem.markerIcon))
        marker.title = clusterItem.markerTitle
        marker.zIndex = clusterItem.zIndex
    }
}
