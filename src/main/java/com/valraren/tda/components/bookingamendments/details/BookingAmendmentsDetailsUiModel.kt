/*
 * Holds the nullable toolbar title, date and description for amendment details.
 */
package com.valraren.tda.components.bookingamendments.details

data class BookingAmendmentsDetailsUiModel(
    val toolbarTitle: String? = null,
    val date: String? = null,
    val description: String? = null,
)
