package map.marker

import com.google.android.gms.maps.model.LatLng

/**
 * How a map widget draws its route and points. Only the zoom padding and the UI settings are
 * required; every other setting defaults to off or absent.
 */
interface MapConfig {
    val routeIcon: Int? get() = null
    val routeIconStop: Int? get() = null
    val drawPointsWithPath: Boolean get() = false
    val pointDrawableRes: Int? get() = null
    val pointLabelLayoutRes: Int? get() = null
    val centerIconDrawableRes: Int? get() = null
    val pointSizeRes: Int? get() = null
    val startPointTitle: String? get() = null
    val startPoint: LatLng? get() = null
    val endPointTitle: String? get() = null
    val endPoint: LatLng? get() = null

    /** Dimension resource id of the padding used when zooming to the points. */
    val mapZoomValue: Int

    val mapUiSettings: MapUiSettings

    val showInfoWindow: Boolean get() = false
}
