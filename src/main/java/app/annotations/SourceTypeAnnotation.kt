/*
 * Declares a documented opt-in class annotation with source retention, so class files and
 * reflection never see it.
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
annotation class SourceTypeAnnotation
