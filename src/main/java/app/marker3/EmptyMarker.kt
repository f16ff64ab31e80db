/*
 * Declares an empty class with no members or behaviour.
 */
package app.marker3

class EmptyMarker
