package app.annotations5

import kotlin.x0_2

/**
 * Only annotation classes can carry this. BINARY retention keeps the opt-in marker in compiled
 * output without exposing it to reflection.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@RequiresOptIn
@x0_2
annotation class ExperimentalApi
