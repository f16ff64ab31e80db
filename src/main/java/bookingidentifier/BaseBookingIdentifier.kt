package bookingidentifier

/**
 * Anything that identifies a booking the user added: a booking (reference and reservation code),
 * an excursion order, or a generic booking link.
 */
interface BaseBookingIdentifier
