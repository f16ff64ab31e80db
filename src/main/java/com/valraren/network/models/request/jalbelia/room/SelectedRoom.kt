/*
 * One room choice: code, roomIndex (held as a string), package id and pax assignments default to
 * empty, and sellingCode defaults to null.
 */
package com.valraren.network.models.request.jalbelia.room

public data class SelectedRoom (
    val code: String = "",
    val roomIndex: String = "",
    val packageId: String = "",
    val paxAssignment: List<String> = emptyList(),
    val sellingCode: String? = null
)
