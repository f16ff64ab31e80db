package annotations

/**
 * Marks a getter that reads the current theme's composition locals.
 */
@MustBeDocumented
@Target(AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ThemeGetter
