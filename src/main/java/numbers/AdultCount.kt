package numbers

/**
 * An adult count read from a link or bundle: a search always has at least one adult, so a missing
 * or non-positive value counts as one.
 */
fun Int.toAdultCount(): Int = coerceAtLeast(1)
