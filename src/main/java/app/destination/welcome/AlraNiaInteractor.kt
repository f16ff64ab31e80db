/*
 * Fetches destination content for a reservation, writes each successful response to the
 * AlraNiaDao, and on failure hands the error to AlraNiaFunction, which reads that store back.
 * AlraNiaFunction and ContentAvailabilityFunction also read this class's api, dao and
 * mapperFactory directly and call getDestination in turn, so a change to these properties affects
 * both.
 */
package app.destination.welcome

import com.valraren.database.tables.destinations.content.AlraNiaDao
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.destinations.destination.DestinationResponse
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository
import app.destinations.mapper.MapperFactory
import com.valraren.database.tables.destinations.content.DestinationEntity
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Interactor for destination content.
 */
class AlraNiaInteractor(
    val api: TuiNetworkApi,
    val dao: AlraNiaDao,
    val mapperFactory: MapperFactory,
    bookingIdentifierRepository: BookingIdentifierRepository,
) : BookingRetriever(bookingIdentifierRepository) {

    /**
     * The AlraNiaFunction here uses mode 1, the post-error cache fallback, so a null
     * destinationId throws if the load fails.
     */
    fun getDestination(destinationId: String?, reservationCode: String?): Single<DestinationResponse> {
        // A null id is sent as an empty string, but the fallback still receives the original id,
        // which may be null.
        return api.getDestination(destinationId.orEmpty(), reservationCode)
            .doOnSuccess { response ->
                // The fetched content is stored under the booking, for the fallback below to read.
                val tabMapper = mapperFactory.mapperContainer.destinationTabContentMapper
                val tabs = response.tabs
                // A null reservation code is stored as an empty string; explore is always mapped,
                // and missing welcome, experiences or faq tabs stay null.
                dao.insert(DestinationEntity(reservationCode.orEmpty(), response.id, response.name, response.coverImageUrl,
                    com.valraren.database.models.destinations.destination.DestinationTabs(tabMapper.toEntity(tabs.explore),
                        tabs.welcome?.let(tabMapper::toEntity), tabs.experiences?.let(tabMapper::toEntity), tabs.faq?.let(tabMapper::toEntity))))
            }
            .onErrorResumeNext(AlraNiaFunction(this, destinationId) as Function<Throwable, SingleSource<DestinationResponse>>)
    }
}
