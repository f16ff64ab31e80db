/*
 * The write side for BookingState events; BookingChangeBus implements it by relaying each event.
 */
package app.countdown.booking

interface BookingChangeListener {
    fun accept(event: BookingState)
}
