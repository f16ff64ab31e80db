package markers2

/**
 * Marker for common purposes.
 */
@MarkerAnnotation
internal interface CommonMarker : BaseMarker
