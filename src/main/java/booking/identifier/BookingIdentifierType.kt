package booking.identifier

import bookingidentifier.BaseBookingIdentifier

/**
 * What a booking lookup yields: a full booking identifier, a generic one holding only a link or
 * code, or the empty one.
 */
typealias BookingIdentifierType = BaseBookingIdentifier
