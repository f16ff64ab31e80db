package app.auth.interactor

import app.booking.BookingRemoteRepository
import app.mapping.SharedInstanceHolder
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository

class DefaultAuthInteractor constructor(
    val repositoryProvider: BookingRemoteRepository,
    bookingProvider: BookingIdentifierRepository,
) : BookingRetriever(
    bookingProvider = bookingProvider,
) {
    /**
     * Always the single SharedInstanceHolder object, so every instance shares it and nothing is
     * injected.
     */
    val defaultTokenStore: SharedInstanceHolder = SharedInstanceHolder.instance
}
