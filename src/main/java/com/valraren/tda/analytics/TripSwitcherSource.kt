package com.valraren.tda.analytics

/**
 * Identifies the screen or component from which the Trip Switcher was opened.
 */
enum class TripSwitcherSource(val source: String) {
    /**
     * Each constant carries the source string reported for one entry point.
     */
    HEADER_TRIP_SWITCHER("Main"),

    FOOTER_TRIP_SWITCHER("Base"),

    ERROR_SCREEN_TRIP_SWITCHER("Error"),
}
