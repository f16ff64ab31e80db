/*
 * Throwable carrying an AuthError plus an optional message and cause, both null by default.
 */
package com.valraren.authentication.model.error

data class AuthException(
    val authError: AuthError,
    override val message: String? = null,
    override val cause: Throwable? = null
): Throwable()
