package markers3

import marker2.InternalMarker
import marker2.MarkerMeta
import marker2.OptInMarker

/**
 * Source-only marker annotation for classes and value parameters.
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER)
@InternalMarker
@OptInMarker
@MarkerMeta
annotation class TypeMarker
