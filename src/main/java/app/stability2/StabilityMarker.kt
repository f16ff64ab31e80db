/*
 * Declares an empty class with no members or behavior.
 */
package app.stability2

class StabilityMarker
