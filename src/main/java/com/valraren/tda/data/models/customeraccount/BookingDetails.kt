package com.valraren.tda.data.models.customeraccount

import com.valraren.tda.data.auth.ExcursionIdentifier
import java.util.Date

/**
 * Summary of a customer account booking: travel dates, the customer's role on it, picture,
 * title lines, destination, passengers and, for an excursion order, its identifiers.
 */
data class BookingDetails(
    val startDate: Date,
    val endDate: Date?,
    val ownershipRole: OwnershipRole?,
    val image: String?,
    val title: List<String>,
    val destination: String?,
    val pax: List<PaxDetails>?,
    val excursionIdentifier: ExcursionIdentifier?
)
