/*
 * Fetches a booking by reservation code and passes the response through a mapping stage, a success
 * side effect and an error fallback. Each stage is built from this repository, call arguments and
 * a case number. bookingRef reaches only the fallback, and the constructor values other than api
 * are not read by fetchBooking itself.
 */
package app.booking.garda

import app.dispatch3.CallbackDispatcher
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.components.documents.DocumentsConstants
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import documents.mapping.DocumentListMapper
import app.documents.storage.DocumentModelMapper
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleDoOnSuccess
class GardaBookingRepository(
    val api: TuiNetworkApi,
    val bookingMapper: DocumentListMapper,
    val gardaDao: GardaDao,
    val documents: DocumentsConstants
) {

    val scheduler = DocumentModelMapper.instance

    fun fetchBooking(bookingRef: String, reservationCode: String, isLHRequired: Boolean?): Single<BookingResponse> {
        // The request for the reservation code passes through three operator stages built on this repository
        val request = api.getBookingWithOptions(reservationCode, isLHRequired)
        // Case 8 of MultiFunctionCallback converts the API result, and its output feeds the next
        // stage.
        val firstStage = SingleMap(request, MultiFunctionCallback(this, reservationCode, 8))
        // The consumer sees each mapped value without altering it, and it runs only after mapping
        // has succeeded.
        val secondStage = SingleDoOnSuccess(firstStage, app.dispatch6.ReservationDataConsumer(this, reservationCode, 17))
        // Any error from the request, the mapping or the consumer goes to the dispatcher, and the
        // Single it returns replaces the result. The casts are unchecked, so a wrong element type
        // fails only later, where the value is used.
        return SingleResumeNext(secondStage, CallbackDispatcher(this, bookingRef, reservationCode, 8) as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<Any>>) as Single<BookingResponse>
    }
}
