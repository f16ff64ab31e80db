/*
 * Annotation kept only in source, declared with an empty target list.
 */
package app.annotations2

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target
@Retention(AnnotationRetention.SOURCE)
annotation class SourceOnlyMarker
