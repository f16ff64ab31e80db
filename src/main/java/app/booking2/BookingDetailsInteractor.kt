package app.booking2

import app.complaints.ComplaintsRepository
import app.hotel.servicelevel2.HotelServiceLevelRepository
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.components.contacts.mapper.ContactUsMapper
import com.valraren.tda.data.auth.BookingIdentifierRepository
import data.garda.GardaDataSource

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


}
