/*
 * Info-window layout with only a title view, so subtitle stays null from MarkerInfoLayout.
 */
package map.marker

import com.valraren.tda.R

data class TitleMarkerLayout(override val layoutId: Int = R.layout.custom_marker_info_window) : MarkerInfoLayout()
