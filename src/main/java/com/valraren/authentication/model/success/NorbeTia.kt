package com.valraren.authentication.model.success

/**
 * Every property defaults to null, so NorbeTia() builds an all-empty companion.
 */
data class NorbeTia(
    val title: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
)
