/*
 * Holds the booking repository, the DestinationMapper tab state and DestinationTabFactory for
 * DestinationTabsMapper, which reads all three, on top of BookingRetriever's lookup.
 */
package app.destination.viewmodel

import app.booking.destination.DestinationMapper
import app.booking.destination.DestinationTabFactory
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository

class DestinationAuthInteractor(
    val accountRepository: BookingDetailsRepository,
    val tabState: DestinationMapper,
    identifierRepository: BookingIdentifierRepository,
) : BookingRetriever(identifierRepository) {
    val destinationMapper = DestinationTabFactory
}
