/*
 * Pairs each authentication kind with the HTTP header name that carries its token.
 */
package com.valraren.authentication.tda.auth

enum class AuthenticationType(val authHeaderName: String) {
    MIDDLEWARE_TOKEN("mw-token"),
    AUTHORIZATION_TOKEN("Authorization")
}
