/*
 * Holds the accommodation confirmation repository and the selected booking store together.
 */
package account.state

import app.accommodation.AccommodationConfirmationRepository
import app.booking.selection.SelectedBookingStore

class Dependencies(val session: AccommodationConfirmationRepository, val trips: SelectedBookingStore)
