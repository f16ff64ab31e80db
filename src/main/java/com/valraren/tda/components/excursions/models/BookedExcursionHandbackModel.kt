/*
 * Groups ten nullable strings describing a booked experience and its order, so a reader must
 * null-check every field before use.
 */
package com.valraren.tda.components.excursions.models

data class BookedExcursionHandbackModel(
    val action: String?,
    val result: String?,
    val reference: String?,
    val clientReference: String?,
    val experienceId: String?,
    val experienceTitle: String?,
    val experienceDate: String?,
    val email: String?,
    val experienceProvider: String?,
    val orderUUID: String?,
)
