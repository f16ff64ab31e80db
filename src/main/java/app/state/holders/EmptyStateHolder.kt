/*
 * Declares a singleton object that holds no members or state.
 */
package app.state.holders

object EmptyStateHolder
