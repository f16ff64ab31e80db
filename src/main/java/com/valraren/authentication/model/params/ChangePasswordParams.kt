/*
 * Pairs the current password with the new one for a password change.
 */
package com.valraren.authentication.model.params

data class ChangePasswordParams(
    val current: String,
    val new: String
)
