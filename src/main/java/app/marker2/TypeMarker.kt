package app.marker2

import marker2.MarkerMeta

/**
 * Runtime-visible marker annotation for classes.
 */
@MarkerMeta
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class TypeMarker
