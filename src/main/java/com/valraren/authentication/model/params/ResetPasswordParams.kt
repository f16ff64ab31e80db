/*
 * Holds the user's email and an optional langCode, which may be null.
 */
package com.valraren.authentication.model.params

data class ResetPasswordParams(
    val userEmail: String,
    val langCode: String?
)
