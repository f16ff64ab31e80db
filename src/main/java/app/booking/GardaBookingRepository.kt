/*
 * Fetches a booking by reservation code and caches its garda data locally. getAuth calls the API
 * and hands a successful response to a BookingResultHandler built with this repository and the
 * reservation code. Any error goes to an RxStepDispatcher built with this repository and the
 * booking reference, which supplies the replacement result. saveBooking writes the garda entity
 * and its mapped bookings through the DAO.
 */
package app.booking

import app.garda.mapper.GardaMapper
import app.dispatch6.BookingResultHandler
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.tda.data.storage.provider.tables.garda.GardaEntity
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import highlights3.RxStepDispatcher
import io.reactivex.Single

class BookingRemoteRepository(
    internal val api: TuiNetworkApi,
    internal val gardaDao: GardaDao, internal val gardaMapper: GardaMapper) {

    fun getAuth(
        bookingRef: String,
        reservationCode: String
    ): Single<BookingResponse> {
        // The fetch is keyed on reservationCode, while the error path is keyed on bookingRef.
        return api.getBooking(reservationCode)
            .doOnSuccess(BookingResultHandler(this, reservationCode, 2))
            .onErrorResumeNext(RxStepDispatcher(this, bookingRef, 14) as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<BookingResponse>>)
    }

    /**
     * Caches the fetched garda and its bookings, so the offline fallback of [getAuth] finds them.
     * A response without a garda section stores nothing.
     */
    fun saveBooking(response: BookingResponse) {
        val garda = response.garda ?: return
        val entity = GardaEntity()
        entity.bookingReference = garda.bookingRef
        entity.status = garda.status
        // Bookings are mapped against garda.bookingRef, the same value set on the entity.
        gardaDao.insertGardaWithBookings(entity, gardaMapper.priceMapper.toEntities(garda.bookings, garda.bookingRef))
    }
}
