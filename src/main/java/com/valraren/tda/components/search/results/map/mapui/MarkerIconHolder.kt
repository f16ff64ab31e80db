package com.valraren.tda.components.search.results.map.mapui

/**
 * Holds the factory used to create marker icons.
 */
class MarkerIconHolder {
    /**
     * Every holder points to the same single BitmapIcons object.
     */
    val bitmapIcons = BitmapIcons
}
