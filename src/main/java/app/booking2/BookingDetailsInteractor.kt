package app.booking2

import app.complaints.ComplaintsRepository
import app.hotel.servicelevel2.HotelServiceLevelRepository
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.components.contacts.mapper.ContactUsMapper
import com.valraren.tda.data.auth.BookingIdentifierRepository
import data.garda.GardaDataSource
import app.hotel.servicelevel.HotelServiceLevelWrapper
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.contactus.ContactUs
import com.valraren.tda.components.contacts.uimodels.containers.ContactUsContainer
import com.valraren.tda.data.auth.BookingIdentifier
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Holds the collaborators that BookingDetailsStep reads through its owner;
 * bookingIdentifierRepository only goes to BookingRetriever.
 */
class BookingDetailsInteractor(
    var bookingRepository: GardaDataSource,
    var accountRepository: BookingDetailsRepository,
    val contactsMapper: ContactUsMapper,
    val reservationRepository: ComplaintsRepository,
    val hotelInfoProvider: HotelServiceLevelRepository,
    bookingIdentifierRepository: BookingIdentifierRepository
) : BookingRetriever(bookingIdentifierRepository) {

    /**
     * The identifier of the booking with [reservationCode]; a null or empty code gives the current
     * booking.
     */
    fun contactUs(reservationCode: String?): Single<BookingIdentifier> = fetchBooking(reservationCode)

    /**
     * The booking's contact details paired with whether complaints are allowed, combined with the
     * hotel service level, which starts empty and follows when loaded (step 0).
     */
    @Suppress("UNCHECKED_CAST")
    fun getContactUsContainer(
        bookingIdentifier: BookingIdentifier
    ): Flowable<Pair<Pair<ContactUs?, Boolean>, HotelServiceLevelWrapper>> =
        BookingDetailsStep(this, 0).apply(bookingIdentifier)
            as Flowable<Pair<Pair<ContactUs?, Boolean>, HotelServiceLevelWrapper>>

    /**
     * The contact screen container of one combined value (step 1). Missing contact details throw
     * NullPointerException, which ends the stream with an error.
     */
    fun mapToContainer(data: Pair<Pair<ContactUs?, Boolean>, HotelServiceLevelWrapper>): ContactUsContainer =
        BookingDetailsStep(this, 1).apply(data) as ContactUsContainer

    /**
     * The full booking with [reservationCode], read from storage with the network as fallback
     * (step 2).
     */
    @Suppress("UNCHECKED_CAST")
    fun getBookingDetails(reservationCode: String?): Single<Booking> =
        fetchBooking(reservationCode).flatMap { BookingDetailsStep(this, 2).apply(it) as Single<Booking> }
}
