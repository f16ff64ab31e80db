/*
 * Holds a titled start point and a titled end point on a map.
 */
package app.marker

import com.google.android.gms.maps.model.LatLng

data class MarkerModelViewModel(
    val startTitle: String,
    val startPoint: LatLng,
    val endTitle: String,
    val endPoint: LatLng
)
