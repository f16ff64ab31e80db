/*
 * Groups the map's UI toggles and a marker overlay. By default every control and gesture is off
 * except zoom gestures, and the overlay is DEFAULT.
 */
package map.marker

import com.valraren.tda.landetec.ui.map.config.MarkerOverlay

/**
 * Variants can be made with copy, overriding only the flags that differ.
 */
data class MapUiSettings(
    val zoomControlsEnabled: Boolean = false,
    val compassEnabled: Boolean = false,
    val myLocationButtonEnabled: Boolean = false,
    val rotateGesturesEnabled: Boolean = false,
    val scrollGesturesEnabled: Boolean = false,
    val tiltGesturesEnabled: Boolean = false,
    val zoomGesturesEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = false,
    val overlay: MarkerOverlay = MarkerOverlay.DEFAULT,
    val scrollGesturesEnabledDuringRotateOrZoom: Boolean = false
)
