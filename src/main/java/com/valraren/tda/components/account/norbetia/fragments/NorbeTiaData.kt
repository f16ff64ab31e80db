/*
 * A plain companion holder; every field has a default, so NorbeTiaData() is valid.
 */
package com.valraren.tda.components.account.norbetia.fragments

import java.util.Date

data class NorbeTiaData(
    val title: String? = null,
    val firstName: String = "",
    val lastName: String = "",
    val dateOfBirth: Date? = null
)
