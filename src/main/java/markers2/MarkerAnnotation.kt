package markers2

/**
 * Opt-in requirement applied to the marker interfaces of this package.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(
    level = RequiresOptIn.Level.ERROR
)
/**
 * Code using a marked declaration without opting in fails to compile. BINARY retention keeps the
 * marker in class files.
 */
internal annotation class MarkerAnnotation
