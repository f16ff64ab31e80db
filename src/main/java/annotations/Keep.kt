package annotations

/**
 * The AndroidX keep annotation: the code shrinker keeps what it marks.
 */
typealias Keep = androidx.annotation.Keep
