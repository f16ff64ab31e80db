/*
 * Declares an empty class with no fields or behavior.
 */
package app.compose2

class StabilityMarker
