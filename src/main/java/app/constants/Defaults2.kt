/*
 * Declares an empty internal singleton object with no members.
 */
package app.constants

internal object Defaults2
