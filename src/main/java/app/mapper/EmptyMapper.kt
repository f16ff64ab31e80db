/*
 * Declares an empty singleton with no members or behaviour.
 */
package app.mapper

object EmptyMapper
