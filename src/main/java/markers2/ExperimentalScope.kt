package markers2

/**
 * Marker to annotate experimental scope declarations.
 */
@MarkerAnnotation
internal interface ExperimentalScope : CommonMarker
