package app.destination.welcome

import com.brightcove.player.offline.b_2
import com.valraren.database.tables.destinations.content.AlraNiaDao
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.destinations.destination.DestinationResponse
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository
import app.destinations.mapper.MapperFactory
import io.reactivex.Single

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
        return api.getDestination(destinationId, reservationCode)
            .doOnSuccess(b_2(this, reservationCode, 15))
            .onErrorResumeNext(AlraNiaFunction(this, destinationId))
    }
}
