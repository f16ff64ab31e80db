/*
 * Declares another memberless singleton object, with no state or behaviour.
 */
package app.state.holders

object EmptyStateMarker
