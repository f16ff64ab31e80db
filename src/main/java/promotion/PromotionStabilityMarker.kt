/*
 * Declares an empty class with no members, state or behaviour.
 */
package promotion

class PromotionStabilityMarker
