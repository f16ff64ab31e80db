/*
 * Reservation fields as a string-to-string map; the whole map may be null.
 */
package app.managebooking

data class ReservationDetails(val fields: Map<String, String>?)
