package marker2

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.ANNOTATION_CLASS

/**
 * Marker for annotation classes.
 */
@MarkerMeta
@Retention(RUNTIME)
@Target(ANNOTATION_CLASS)
public annotation class PreviewMarker
