package com.valraren.tda.data.models.hotel

import com.valraren.network.models.error.NetworkErrorModel

/**
 * Result of submitting a hotel check-in: how many guests were sent, and the mapped error when the
 * response carried one (null on success).
 */
data class HotelCheckInSubmit(
    val guestCount: Int?,
    val error: NetworkErrorModel?,
)
