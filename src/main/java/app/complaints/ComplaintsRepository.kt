package app.complaints

import app.complaints.form.ComplaintFormDeps
import app.events.ContentFilterMapper
import app.events.DefaultContentFilterMapper
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsDao
import io.reactivex.Single

/**
 * Repository for the complaints flow.
 *
 * @property api Network API
 * @property complaintsDao Local database access for complaint storage
 * @property uiFormatter Helper for formatting complaint UI elements
 */
class ComplaintsRepository(
    val api: TuiNetworkApi,
    val complaintsDao: ComplaintsDao,
    val uiFormatter: ComplaintFormDeps,
) {
    /**
     * This is always the shared DefaultContentFilterMapper and is not a constructor parameter, so
     * one repository cannot be given a different mapper.
     */
    val contentMapper: ContentFilterMapper = DefaultContentFilterMapper

    /**
     * The booking's complaints can be viewed once one is stored for its [reservationCode].
     */
    fun isComplaintsAllowedForTheBooking(reservationCode: String): Single<Boolean> =
        complaintsDao.countByReservationCode(reservationCode).map { count -> count > 0 }
}
