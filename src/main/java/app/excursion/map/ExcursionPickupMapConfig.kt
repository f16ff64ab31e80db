package app.excursion.map

import com.valraren.tda.R
import map.marker.MapConfig
import map.marker.MapUiSettings

/**
 * [mapZoomValue] is the padding dimension used when zooming the map,
 * [mapUiSettings] holds the UI settings of the map.
 */
data class ExcursionPickupMapConfig(
    override val mapZoomValue: Int = R.dimen.map_zoom_padding,
    override val mapUiSettings: MapUiSettings = MapUiSettings(false, true, true, false, false),
) : MapConfig
