/*
 * Bundles three repositories into one object whose read-only properties expose them unchanged; it
 * has no behaviour.
 */
package app.providers

import app.accommodation.AccommodationConfirmationRepository
import com.valraren.tda.components.account.repository.GenericBookingRepository
import com.valraren.tda.components.excursions.repository.BookedExcursionRepository

class ExcursionsDependencies(
    val excursionsRepository: BookedExcursionRepository,
    val priceRepository: AccommodationConfirmationRepository,
    val accountRepository: GenericBookingRepository
)
