/*
 * Holds sign-up input; salutation and languageCode are nullable, regSource defaults to null.
 */
package com.valraren.authentication.model.params

data class RegistrationParams(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val salutation: String?,
    val languageCode: String?,
    val regSource: String? = null
)
