package annotations

/**
 * Marks the constructor or factory function the module locators use to build the type.
 */
@MustBeDocumented
@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class InjectConstructor
