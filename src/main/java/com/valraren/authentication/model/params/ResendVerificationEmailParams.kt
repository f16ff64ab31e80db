/*
 * Holds an email and regToken, both required and non-null.
 */
package com.valraren.authentication.model.params

data class ResendVerificationEmailParams(
    val email: String,
    val regToken: String,
)
