/*
 * Map settings for the results screen; mapZoomValue defaults to a dimension resource id, not a
 * resolved pixel value.
 */
package com.valraren.tda.components.search.results.map.mapui

import com.valraren.tda.R
import map.marker.MapConfig
import map.marker.MapUiSettings

data class ZendeRaMapResultsConfig(
    override val mapZoomValue: Int = R.dimen.map_zoom_padding,
    override val mapUiSettings: MapUiSettings = MapUiSettings(),
) : MapConfig
