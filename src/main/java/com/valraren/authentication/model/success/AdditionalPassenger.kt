/*
 * Holds one extra passenger's title, name and birth date, all nullable.
 */
package com.valraren.authentication.model.success

data class AdditionalPassenger (
    val title: String?,
    val firstName: String?,
    val lastName: String?,
    val dateOfBirth: String?
)
