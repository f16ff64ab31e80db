package com.valraren.authentication.model.params

/**
 * Parameters holder that contains the email and the password of an account.
 */
data class LoginParams(
    val email: String,
    val password: String
)
