/*
 * One board choice made of a code, a package id and pax assignment strings, all empty by default.
 */
package com.valraren.network.models.request.jalbelia.board

public data class SelectedBoard(
    val code: String = "",
    val packageId: String = "",
    val paxAssignment: List<String> = emptyList(),
)
