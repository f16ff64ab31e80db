package checkin3

import app.checkin.ConditionalMapper
import app.errors2.NetworkErrorMapper
import app.hotelcheckin.model.HotelCheckInAvailability
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.models.hotel.HotelCheckInSubmit
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInDao
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxEntity
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxSavedFieldEntity
import com.valraren.tda.landetec.base.state.UiState
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Hotel check-in data: the network api for loading and submitting check-ins, and the local store
 * of passengers and the form values saved for them. HotelRepositoryFactory builds a new one per
 * call.
 */
class HotelCheckInRepository(
    val api: TuiNetworkApi,
    val dao: HotelCheckInDao,
    val conditionalMapper: ConditionalMapper,
    val gardaDao: GardaDao,
) {
    /** The same DAO as dao, under the name the response mapper uses. */
    val hotelCheckInDao: HotelCheckInDao
        get() = dao

    /** The api used for booking look-ups made while loading a check-in. */
    val hotelCheckInService: TuiNetworkApi
        get() = api

    /**
     * The last known check-in availability; it starts with neither a call to action nor a banner.
     */
    val checkInAvailability = MutableStateFlow(HotelCheckInAvailability())

    private val responseMapper = HotelCheckInResponseMapper(this)

    /**
     * Submits the saved form values of the given passengers. The request body is built by
     * HotelCheckInResponseMapper.toPostRequestBody; the result carries the number of guests sent
     * and the mapped error, if the response has one.
     */
    fun processCheckIn(
        bookingId: String,
        cmdId: String,
        leadPaxLastName: String,
        arrivalDate: String,
        paxDetails: List<HotelCheckInPaxEntity>,
        savedFields: List<HotelCheckInPaxSavedFieldEntity>,
    ): Single<HotelCheckInSubmit> {
        val body = responseMapper.toPostRequestBody.apply(paxDetails, savedFields)
        return api.submitHotelCheckIn(bookingId, cmdId, leadPaxLastName, arrivalDate, body)
            .map { response ->
                HotelCheckInSubmit(
                    body.guests.size,
                    NetworkErrorMapper.mapNetworkErrorModel(response.error)
                )
            }
    }

    /**
     * A submit that came back with an error fails with that error. A successful one removes the
     * stored check-in of cmdId and bookingId (its paxes and saved fields go with it) and ends in
     * the content state.
     */
    fun handleCheckInResponse(
        response: HotelCheckInSubmit,
        cmdId: String,
        bookingId: String,
    ): Single<UiState> {
        val error = response.error
        if (error != null) {
            return Single.error(error)
        }
        return dao.deleteByCmdIdAndBookingId(cmdId, bookingId)
            .toSingleDefault<UiState>(UiState.ContentUiState)
    }
}
