package markers2

/**
 * Marker for API which is used internally.
 */
@MarkerAnnotation
internal interface InternalApi : BaseMarker
