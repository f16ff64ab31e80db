/*
 * Pairs a hotel activity with its reservation details; both are required.
 */
package app.managebooking

import app.lanbero.HotelActivityDomain

data class ManageBookingDomain(
    val activity: HotelActivityDomain,
    val reservationDetails: ReservationDetails
)
