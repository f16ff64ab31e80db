/*
 * Fetches the remote booking for an identifier and converts the response into header UI models.
 * The conversion is handed to RxStepDispatcher, which receives this interactor itself, so its
 * repository and defaultTokenStore go along with it.
 */
package app.auth.interactor

import app.booking.BookingRemoteRepository
import app.mapping.SharedInstanceHolder
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.tda.components.importantinformation.viewmodels.ImportantInfoHeaderUIModel
import com.valraren.tda.data.auth.BookingIdentifier
import highlights3.RxStepDispatcher
import io.reactivex.Single
import io.reactivex.functions.Function

class DefaultAuthInteractor constructor(
    val repositoryProvider: BookingRemoteRepository,
    bookingProvider: BookingIdentifierRepository,
) : BookingRetriever(
    bookingProvider = bookingProvider,
) {
    /**
     * Read once at construction from SharedInstanceHolder.instance rather than passed in through
     * the constructor.
     */
    val defaultTokenStore: SharedInstanceHolder = SharedInstanceHolder.instance

    /**
     * Loads the booking of [identifier] and maps its important-information items to headers.
     */
    fun getImportantInfo(identifier: BookingIdentifier): Single<List<ImportantInfoHeaderUIModel>> {
        // The cast to an Rx Function lets map yield the declared list type. The conversion runs on
        // the booking response only once the returned Single is subscribed and emits.
        return repositoryProvider.getAuth(identifier.bookingReference, identifier.reservationCode)
            .map(RxStepDispatcher(this, identifier, 13) as Function<BookingResponse, List<ImportantInfoHeaderUIModel>>)
    }
}
