/*
 * A CommonMarker carrying MarkerAnnotation, so using it requires opt-in at error level.
 */
package markers2

@MarkerAnnotation
internal interface RestrictedScope : CommonMarker
