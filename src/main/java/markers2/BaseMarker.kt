package markers2

/**
 * Base marker interface for general purpose.
 */
@MarkerAnnotation
internal interface BaseMarker
