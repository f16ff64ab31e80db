/*
 * Declares an empty class with no members, constructor parameters or explicit supertype.
 */
package app.stability3

class StabilityMarker
