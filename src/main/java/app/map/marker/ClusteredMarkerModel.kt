/*
 * An immutable map item that adapts its latitude, longitude, title, snippet and z-index to the
 * ClusterItem interface the clustering library reads.
 */
package app.map.marker

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class ClusteredMarkerModel(
    val id: String,
    val markerIcon: Int,
    @get:JvmName("zIndexValue") val zIndex: Float = -1f,
    val isClustered: Boolean = false,
    val markerTitle: String?,
    val markerLatitude: Double,
    val markerLongitude: Double,
    private val snippet: String? = null
) : ClusterItem {

    override fun getPosition(): LatLng {
        // Builds a new LatLng from the two stored doubles on each call.
        return LatLng(markerLatitude, markerLongitude)
    }

    override fun getTitle(): String? {
        return markerTitle
    }

    override fun getSnippet(): String? {
        return snippet
    }

    /**
     * The clustering library reads the stacking order through this accessor.
     */
    override fun getZIndex(): Float? {
        return zIndex
    }
}
