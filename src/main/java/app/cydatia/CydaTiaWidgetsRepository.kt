package app.cydatia

import app.session2.SessionStorage
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.cydatia.widgets.CydaTiaWidgetsResponse
import com.valraren.tda.components.cydatia.models.db.utils.CydaTiaWidgetsDbMapper
import com.valraren.tda.components.cydatia.models.db.utils.CydaTiaWidgetsNetworkMapper
import com.valraren.tda.components.cydatia.models.db.widgets.CydaTiaWidgetsDao
import io.reactivex.Single

/**
 * Holds the network API, DAO and separate mappers for network and database models, with session
 * storage exposed under the name countryProvider. Stores fetched widgets per reservation.
 */
class CydaTiaWidgetsRepository(
    val networkApi: TuiNetworkApi,
    val cydaTiaWidgetsDao: CydaTiaWidgetsDao,
    val countryProvider: SessionStorage,
    val networkMapper: CydaTiaWidgetsNetworkMapper,
    val dbMapper: CydaTiaWidgetsDbMapper,
) {

    /**
     * Replaces the stored widgets of the reservation with [response].
     */
    fun cacheWidgets(reservationCode: String, response: CydaTiaWidgetsResponse) {
        cydaTiaWidgetsDao.clearByReservationCode(reservationCode)
        cydaTiaWidgetsDao.insert(dbMapper.buildCydaTiaWidgetsEntityFrom(reservationCode, response))
    }

    /**
     * Fallback after a failed fetch, with the same rule as the dashboard: the stored widgets are
     * used only for a booking without a status, otherwise [error] is passed on.
     */
    fun getCachedWidgets(bookingStatus: String, reservationCode: String, error: Throwable): Single<CydaTiaWidgetsResponse> =
        if (bookingStatus.isEmpty()) {
            cydaTiaWidgetsDao.getByReservationCode(reservationCode).map { dbMapper.buildCydaTiaWidgetsResponseFrom(it) }
        } else {
            Single.error(error)
        }
}
