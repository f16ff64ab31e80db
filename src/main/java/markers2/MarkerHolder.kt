/*
 * An empty internal class in the marker package with no members.
 */
package markers2

internal class MarkerHolder
