/*
 * Declares a marker annotation with default targets that can be read through reflection at
 * runtime.
 */
package app.markers

@Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeMarker
