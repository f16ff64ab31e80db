package map.marker

/**
 * One point drawn on a map: an id, its position and the title shown in the marker's info window.
 * Subclasses add what their own map needs, such as an icon or a stop flag.
 */
open class MarkerUiModel(
    open val id: Int,
    open val latitude: Double,
    open val longitude: Double,
    markerTitle: String? = null,
) {
    /** Null when the marker has no title. */
    open val title: String? = markerTitle
}
