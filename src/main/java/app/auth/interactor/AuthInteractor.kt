package app.auth.interactor

import app.booking.BookingRemoteRepository
import app.mapping.MapperDependencies
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository

/**
 * Only bookingIdentifierRepository reaches BookingRetriever; the other two are held here as public
 * properties.
 */
class AuthInteractor constructor(
    val authRepositoryRef: BookingRemoteRepository,
    val tokenStore: MapperDependencies,
    bookingIdentifierRepository: BookingIdentifierRepository,
) : BookingRetriever(
    bookingProvider = bookingIdentifierRepository,
)
