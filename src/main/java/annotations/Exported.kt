package annotations

/**
 * Marks a field read from outside Kotlin (such as a Parcelable CREATOR); pair it with @JvmField where the field must be static.
 */
@MustBeDocumented
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class Exported
