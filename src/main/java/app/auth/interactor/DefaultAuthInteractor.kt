package app.auth.interactor

import app.booking.AuthRepository
import app.mapping.SharedInstanceHolder
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository

class DefaultAuthInteractor constructor(
    val authRepositoryRef: AuthRepository,
    bookingIdentifierRepository: BookingIdentifierRepository,
) : BookingRetriever(
    bookingIdentifierRepository = bookingIdentifierRepository,
) {
    /**
     * Always the single SharedInstanceHolder object, so every instance shares it and nothing is
     * injected.
     */
    val defaultTokenStore: SharedInstanceHolder = SharedInstanceHolder
}
