/*
 * Declares an empty class with no members or behaviour.
 */
package placeholder

class PlaceholderHolder
