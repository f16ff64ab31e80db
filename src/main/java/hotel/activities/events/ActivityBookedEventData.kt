/*
 * Booking event payload that carries only a booking code.
 */
package hotel.activities.events

data class ActivityBookedEventData(val bookingCode: String)
