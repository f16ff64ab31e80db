/*
 * Marker meta-annotation that requires callers to opt in before use.
 */
package app.annotations5

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@RequiresOptIn
annotation class ExperimentalApi
