package com.valraren.tda.data.models.settings

/** The on-board wifi network and the entertainment page it serves. */
data class InFlightEntertainment(
    val wifiSsid: String?,
    val url: String?
)
