package com.valraren.tda.landetec.ui.map.config

/**
 * Which info window a map marker shows: the map's standard one, a title, or a title with a
 * subtitle.
 */
enum class MarkerOverlay {
    DEFAULT,
    TUI_TITLE,
    TUI_TITLE_AND_SUBTITLE
}
