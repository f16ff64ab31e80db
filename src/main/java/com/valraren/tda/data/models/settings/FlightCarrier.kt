package com.valraren.tda.data.models.settings

/** A carrier the settings list, with the features it offers per market. */
data class FlightCarrier(
    val name: String?,
    val code: String?,
    val feature: List<String>?,
    val market: List<String>?,
    val thirdParty: Boolean
)
