package app.annotations3

/**
 * Marks a UI model that is written to and read from a Parcel by hand.
 */
@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class ParcelModel
