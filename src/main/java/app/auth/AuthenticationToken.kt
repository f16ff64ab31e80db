/*
 * Immutable token value with its authentication type and optional expiry timestamp.
 */
package app.auth

import com.valraren.authentication.tda.auth.AuthenticationType

data class AuthenticationToken(
    val authenticationType: AuthenticationType,
    val token: String,
    val tokenExpiryDate: Long?
)
