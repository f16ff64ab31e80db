/*
 * Declares a documented opt-in annotation for fields that is discarded after compilation and
 * exists only in source.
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
annotation class FieldAnnotation
