package booking.identifier

/**
 * Stateless singleton, so every use shares one instance and equality is identity.
 */
object EmptyBookingIdentifier : BookingIdentifier
