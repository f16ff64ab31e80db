/*
 * Bundles the booking repository, a remote source, the documents list mapper and a document file
 * manager, and passes the identifier repository up to BookingRetriever. The collaborators are
 * public properties so that BookingMapper can reach them through its owner when fetching a booking
 * and mapping its documents.
 */
package booking

import app.booking.garda.GardaBookingRepository
import app.booking.garda.GardaRemoteSource
import app.documents.storage.DocumentFileManager
import app.documents.storage.DocumentModelMapper
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository
import documents.mapping.DocumentListMapper

@Suppress("UNCHECKED_CAST", "LongLine", "MagicNumber")
class BookingInteractor(
    val bookingRemote: GardaBookingRepository,
    val cacheSource: GardaRemoteSource,
    val documentsMapper: DocumentListMapper,
    val sessionRepository: DocumentFileManager,
    bookingIdentifierRepository: BookingIdentifierRepository
) : BookingRetriever(bookingIdentifierRepository) {
    /**
     * Taken from DocumentModelMapper.instance rather than passed in through the constructor.
     */
    val mapper: DocumentModelMapper = DocumentModelMapper.instance
}
