/*
 * Declares a documented opt-in annotation for classes that is retained at runtime, so reflection
 * can read it.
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
@Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeTypeAnnotation
