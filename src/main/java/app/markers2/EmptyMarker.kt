/*
 * Declares an empty class with no members, state or behaviour.
 */
package app.markers2

class EmptyMarker
