/*
 * Declares an opt-in class annotation with the same target and source-only retention as
 * SourceTypeAnnotation.
 */
package app.annotations

import marker2.InternalMarker
import marker2.MarkerMeta
import marker2.OptInMarker

@InternalMarker
@MarkerMeta
@OptInMarker
@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class TypeAnnotation
