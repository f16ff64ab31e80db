/*
 * Declares an empty class with no members, state or behaviour.
 */
package notification.packing

class PackingStabilityMarker
