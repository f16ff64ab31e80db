/*
 * Declares a documented opt-in annotation for functions that exists only in source, not in
 * compiled output.
 */
package app.annotations

import marker2.InternalMarker
import marker2.MarkerMeta
import marker2.OptInMarker

@MarkerMeta
@InternalMarker
@OptInMarker
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class MethodAnnotation
