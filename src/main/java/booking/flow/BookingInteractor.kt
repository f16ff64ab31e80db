/*
 * Holds the booking details and complaints repositories that BookingMapper reads from, and passes
 * the identifier repository up to BookingRetriever.
 */
package booking.flow

import app.complaints.ComplaintsRepository
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository

class BookingInteractor(
    val repository: BookingDetailsRepository,
    val database: ComplaintsRepository,
    bookingIdentifierRepository: BookingIdentifierRepository
) : BookingRetriever(bookingIdentifierRepository)
