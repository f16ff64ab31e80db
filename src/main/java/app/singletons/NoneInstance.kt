/*
 * Declares a singleton object without members; it carries identity only.
 */
package app.singletons

object NoneInstance
