package app.destination.welcome

import com.valraren.database.tables.destinations.details.DestinationDetailsDao
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository
import destination.mapping.DestinationDetailsMapper

/**
 * Interactor for destination details.
 *
 * Holds the network API, the local details cache and the mapper
 * used to convert between network responses and cached entities.
 */
class DestinationDetailsInteractor(
    val api: TuiNetworkApi,
    val dao: DestinationDetailsDao,
    val detailsMapper: DestinationDetailsMapper,
    bookingIdentifierRepository: BookingIdentifierRepository,
) : BookingRetriever(bookingIdentifierRepository) {

}
