/*
 * Declares a documented opt-in field annotation with source retention, so compiled classes never
 * carry it.
 */
package app.annotations

import marker2.InternalMarker
import marker2.MarkerMeta
import marker2.OptInMarker

@InternalMarker
@MarkerMeta
@MustBeDocumented
@Target(
    AnnotationTarget.FIELD,
)
@OptInMarker
@Retention(AnnotationRetention.SOURCE)

annotation class SourceFieldAnnotation
