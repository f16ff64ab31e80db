package app.cydatia

import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.cydatia.CydaTiaResponse
import com.valraren.tda.components.cydatia.mappers.TripTitleMapper
import com.valraren.tda.components.cydatia.models.db.dashboard.CydaTiaDao
import com.valraren.tda.components.cydatia.models.db.utils.CydaTiaDbMapper
import io.reactivex.Single

/**
 * Holds the network API, DAO and both mappers as public properties, and fetches and stores the
 * trip dashboard through them.
 */
class CydaTiaRepository(
    val networkApi: TuiNetworkApi,
    val cydaTiaDao: CydaTiaDao,
    val dbMapper: CydaTiaDbMapper,
    val mapper: TripTitleMapper,
) {

    /**
     * The dashboard of the booking; bookingStatus is sent as a query parameter.
     */
    fun getTripDetails(reservationCode: String, bookingStatus: String?): Single<CydaTiaResponse> =
        networkApi.getCydaTia(reservationCode, bookingStatus)

    /**
     * Replaces the stored dashboard of the booking with [response].
     */
    fun cacheTripDetails(reservationCode: String, response: CydaTiaResponse) {
        cydaTiaDao.clearResultById(reservationCode)
        cydaTiaDao.insert(dbMapper.buildCydaTiaEntityFrom(reservationCode, response))
    }

    /**
     * Fallback after a failed fetch. The stored dashboard is used only for a booking without a
     * status, so a status error (a cancelled booking, for example) reaches the subscriber as
     * [error]. With nothing stored the Single fails with the DAO's error.
     */
    fun getCachedTripDetails(bookingStatus: String, reservationCode: String, error: Throwable): Single<CydaTiaResponse> =
        if (bookingStatus.isEmpty()) {
            cydaTiaDao.getResultById(reservationCode).map { dbMapper.buildCydaTiaResponseFrom(it) }
        } else {
            Single.error(error)
        }
}
