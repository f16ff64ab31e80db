/*
 * Declares a singleton object with no members; only its identity is usable.
 */
package app.singletons

object DefaultInstance
