/*
 * Declares an empty class with no members, state or behavior.
 */
package core.markers

class MarkerHolder
