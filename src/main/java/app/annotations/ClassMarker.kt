/*
 * Declares an opt-in annotation that is kept in class files but not visible at runtime.
 */
package app.annotations

import marker2.OptInMarker

@OptInMarker
@Retention(AnnotationRetention.BINARY)
annotation class ClassMarker
