/*
 * Resolves a booking reference to a booking identifier through fetchBooking, then loads that
 * booking with fallback. It converts the booking with MultiFunctionCallback case 23 into a list
 * paired with the identifier. mapToCountries drops the identifier from such a result and keeps
 * only the list entries that are BaseViewModel instances, discarding all others.
 */
package app.destination.viewmodel

import app.account.AccountStorage
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * The repository call sits inside flatMap, so it starts only once the identifier lookup has
 * emitted. An error in either step ends the returned Single without a result.
 */
class AccountAuthInteractor(
    val accountRepository: BookingDetailsRepository,
    val storage: AccountStorage,
    identifierRepository: BookingIdentifierRepository,
) : BookingRetriever(identifierRepository) {

    /**
     * The guides of the booking found for [bookingReference] (countries and regions, see
     * MultiFunctionCallback case 23), paired with the booking's identifier.
     */
    @Suppress("UNCHECKED_CAST")
    fun getBooking(bookingReference: String?): Single<Pair<List<Any>, BookingIdentifier>> =
        fetchBooking(bookingReference).flatMap { identifier ->
            accountRepository.fetchBookingWithFallback(identifier)
                .map(MultiFunctionCallback(this, identifier, 23) as Function<Booking, Pair<List<Any>, BookingIdentifier>>)
        }

    /**
     * The list items of a [getBooking] result.
     */
    fun mapToCountries(guides: Pair<List<Any>, BookingIdentifier>): List<BaseViewModel> =
        guides.first.filterIsInstance<BaseViewModel>()
}
