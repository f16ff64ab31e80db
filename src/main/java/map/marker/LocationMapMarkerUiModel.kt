/*
 * Describes a marker at one coordinate, with an optional stop flag, label title and snippet.
 */
package map.marker

/**
 * Always passes id -1 to MarkerUiModel, so the id never tells two such markers apart.
 */
data class LocationMapMarkerUiModel(
    override val longitude: Double,
    override val latitude: Double,
    val isStopPoint: Boolean = false,
    val pointLabelTitle: String? = null,
    val snippet: String? = null
) : MarkerUiModel(
    id = -1,
    latitude = latitude,
    longitude = longitude,
    markerTitle = pointLabelTitle
)
