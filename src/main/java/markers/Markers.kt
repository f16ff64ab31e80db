/*
 * Declares an empty class with no members or behaviour.
 */
package markers

class ScreenModelMarker
