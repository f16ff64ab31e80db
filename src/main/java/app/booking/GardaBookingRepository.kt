package app.booking

import app.garda.mapper.GardaMapper
import com.google.android.datatransport.runtime.scheduling.jobscheduling.i
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import highlights3.RxStepDispatcher
import io.reactivex.Single

class BookingRemoteRepository(
    private val api: TuiNetworkApi,
    internal val gardaDao: GardaDao, internal val gardaMapper: GardaMapper) {

    fun getAuth(
        bookingRef: String,
        reservationCode: String
    ): Single<BookingResponse> {
        // The reservation code drives the request and the first step, while bookingRef reaches
        // only the later step, so swapping the arguments changes both lookups.
        return api.getBooking(reservationCode)
            .doOnSuccess(i(this, reservationCode, 2))
            .onErrorResumeNext(RxStepDispatcher(this, bookingRef, 14))
    }
}
