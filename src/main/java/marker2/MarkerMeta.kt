package marker2

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.ANNOTATION_CLASS

/**
 * Meta-annotation carried by the marker annotations of this package, including itself.
 */
@InternalMarker
@MarkerMeta
@MustBeDocumented
@Retention(RUNTIME)
@Target(ANNOTATION_CLASS)
public annotation class MarkerMeta
