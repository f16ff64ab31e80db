/*
 * Info-window layout with both a title view and a subtitle view.
 */
package map.marker

import com.valraren.tda.R

/**
 * Narrows subtitle to a non-null id, overriding the base getter that returns null.
 */
data class SubtitleMarkerLayout(
    override val layoutId: Int = R.layout.custom_marker_info_title_subtitle_window,
    override val subtitle: Int = R.id.marker_subtitle
) : MarkerInfoLayout()
