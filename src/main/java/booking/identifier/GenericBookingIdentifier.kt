/*
 * A BaseBookingIdentifier carrying only a url; data-class equality compares that url.
 */
package booking.identifier

import bookingidentifier.BaseBookingIdentifier

data class GenericBookingIdentifier(
    val url: String
) : BaseBookingIdentifier
