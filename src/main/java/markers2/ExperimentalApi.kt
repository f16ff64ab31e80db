package markers2

/**
 * Marker for experimental API.
 */
@MarkerAnnotation
internal interface ExperimentalApi : BaseMarker
