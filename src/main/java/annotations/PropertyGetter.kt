package annotations

/**
 * Marks a property getter kept for callers that read it by name.
 */
@MustBeDocumented
@Target(AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class PropertyGetter
