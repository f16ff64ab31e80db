/*
 * Type-use annotation stored in compiled output but hidden from reflection.
 */
package app.annotations3

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
annotation class TypeUseMarker
