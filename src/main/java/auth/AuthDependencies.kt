/*
 * Bundles the booking identifier and ancillary repositories so auth code receives them together.
 */
package auth

import app.ancillary.mapping.AncillaryRepository
import com.valraren.tda.data.auth.BookingIdentifierRepository

class AuthDependencies(
    val authRepository: BookingIdentifierRepository,
    val tokenStore: AncillaryRepository
)
