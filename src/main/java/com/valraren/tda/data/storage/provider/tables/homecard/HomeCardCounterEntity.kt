package com.valraren.tda.data.storage.provider.tables.homecard

/**
 * How many times the home cards of a booking have been counted; id 0 means not yet stored.
 */
data class HomeCardCounterEntity(
    val id: Long,
    val reservationCode: String,
    val count: Int
)
