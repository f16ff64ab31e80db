/*
 * Declares a member-less singleton object, useful only by its single identity.
 */
package app.singletons

object EmptyInstance
