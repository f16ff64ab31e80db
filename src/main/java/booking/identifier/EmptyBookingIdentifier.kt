/*
 * A stateless singleton BaseBookingIdentifier; every reference shares one instance.
 */
package booking.identifier

import bookingidentifier.BaseBookingIdentifier

object EmptyBookingIdentifier : BaseBookingIdentifier
