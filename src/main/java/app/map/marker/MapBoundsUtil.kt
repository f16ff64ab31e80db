/*
 * Animates a map camera so that every given marker fits inside a box sized from the device
 * display.
 */
package app.map.marker

import android.content.res.Resources
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import convert.NumberUtils

object MapBoundsUtil {

    fun zoomToMarkers(
        map: GoogleMap,
        markers: Collection<ClusteredMarkerModel>
    ) {
        // These are the metrics of the whole display, not the size of the map view.
        val displayMetrics = Resources.getSystem().displayMetrics
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        // For example, a 1080×2400 px display gives 1080 × 0.5 = 540. That value is passed below
        // as both the width and the height argument of newLatLngBounds.
        val padding = (minOf(width, height) * BOUNDS_PADDING_RATIO).toInt()

        val builder = LatLngBounds.Builder()
        // LatLngBounds.Builder.build throws IllegalStateException if no point was included, so
        // markers must not be empty.
        markers.forEach { builder.include(it.position) }
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            builder.build(),
            padding,
            padding,
            NumberUtils.dpToPx(MAP_BOUNDS_PADDING_DP)
        )
        map.animateCamera(cameraUpdate)
    }

    private const val BOUNDS_PADDING_RATIO = 0.5
    private const val MAP_BOUNDS_PADDING_DP = 16
}
