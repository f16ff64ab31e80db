package map.marker

import com.google.android.gms.maps.model.LatLng
import com.valraren.tda.R

/**
 * Every field has a default, so MapConfigImpl() is valid; mapZoomValue defaults to a dimension
 * resource id, not a zoom level.
 */
data class MapConfigImpl(
    override val routeIcon: Int? = null,
    override val routeIconStop: Int? = null,
    override val drawPointsWithPath: Boolean = false,
    override val pointDrawableRes: Int? = null,
    override val pointLabelLayoutRes: Int? = null,
    override val centerIconDrawableRes: Int? = null,
    override val pointSizeRes: Int? = null,
    override val startPointTitle: String? = null,
    override val startPoint: LatLng? = null,
    override val endPointTitle: String? = null,
    override val endPoint: LatLng? = null,
    override val mapZoomValue: Int = R.dimen.map_zoom_padding,
    override val mapUiSettings: MapUiSettings = MapUiSettings(),
    override val showInfoWindow: Boolean = false,
    /** Camera zoom level of the map; null leaves the map's own default. */
    val zoomLevel: Int? = null,
    /** Whether the map is drawn as a static lite-mode image. */
    val liteMode: Boolean = false
) : MapConfig {
    /**
     * Empty so extension functions can be declared on MapConfigImpl.Companion.
     */
    companion object
}
