package app.experimental

import marker2.InternalMarker
import marker2.OptInMarker

/**
 * Marks API that callers must explicitly opt in to.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@InternalMarker
@OptInMarker
@RequiresOptIn
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class ExperimentalApi
