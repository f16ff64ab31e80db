/*
 * Declares a second empty singleton object, also without members.
 */
package app.state2

object Defaults2 {
}
