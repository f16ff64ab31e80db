package com.valraren.tda.data.auth

import bookingidentifier.BaseBookingIdentifier

/**
 * Excursion identifier representation.
 */
data class ExcursionIdentifier(
    val orderUuid: String?,
    val excursionId: String?,
    val items: List<String>?,
) : BaseBookingIdentifier
