/*
 * Repeatable class annotation that exists only in source and is discarded at compilation.
 */
package app.annotations3

@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class Labels
