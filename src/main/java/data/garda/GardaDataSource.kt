package data.garda

import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.components.contacts.mapper.ContactUsMapper
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import app.dispatch3.CallbackDispatcher
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.garda.contactus.ContactUs
import com.valraren.tda.data.models.api.booking.contactUs
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleResumeNext

/**
 * Holds the API, mapper and DAO only; it declares no members. The contact Rx steps read the DAO
 * and the mapper from it.
 */
class GardaDataSource(
    private val api: TuiNetworkApi,
    val contactMapper: ContactUsMapper,
    val gardaDao: GardaDao,
) {

    /**
     * Loads the contact details of the booking [bookingRef] for [reservationCode]. A failed remote
     * fetch falls back to the stored garda (CallbackDispatcher step 6), which passes the network
     * error on when the stored booking has no contact sections. A booking without contact details
     * ends the Single with NoSuchElementException.
     */
    @Suppress("UNCHECKED_CAST")
    fun getBookingDetail(bookingRef: String, reservationCode: String): Single<ContactUs> =
        SingleResumeNext(
            api.getBooking(bookingRef),
            CallbackDispatcher(this, bookingRef, reservationCode, 6) as Function<Throwable, SingleSource<BookingResponse>>,
        ).map { response ->
            response.garda.contactUs(reservationCode)
                ?: throw NoSuchElementException("No contact details for the booking")
        }
}
