/*
 * A BookingRetriever built on the given booking repository, which also exposes an ancillary
 * repository as tokenStore for callers.
 */
package auth

import app.ancillary.mapping.AncillaryRepository
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository

class SessionAuthInteractor(
    bookingProvider: BookingIdentifierRepository,
    val tokenStore: AncillaryRepository
) : BookingRetriever(bookingProvider)
