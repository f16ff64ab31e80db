/*
 * An empty class with no members and no behaviour of its own.
 */
package marker

class StabilityMarker
