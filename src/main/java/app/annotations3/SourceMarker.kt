/*
 * Source-only annotation, discarded at compilation, that declares an empty target list.
 */
package app.annotations3

@Retention(AnnotationRetention.SOURCE)
@Target
annotation class SourceMarker
