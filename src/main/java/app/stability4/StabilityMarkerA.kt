package app.stability4

/**
 * Empty class with no members; only the type itself is used.
 */
class StabilityMarkerA
