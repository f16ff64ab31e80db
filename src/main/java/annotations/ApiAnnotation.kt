package annotations

/**
 * Marks a factory or property that other modules call: part of the module's public API.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class ApiAnnotation
