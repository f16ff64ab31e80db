/*
 * Declares an empty class with no members or behaviour.
 */
package stability

class StabilityMarker
