/*
 * Jackson model of one entry within a check-in leg, with optional text, icon and Cta.
 */
package com.valraren.network.models.response.flight.checkin

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.Cta

/**
 * Any property may be absent from the JSON, so an item can have text, icon and cta all null.
 */
data class FlightLegItem(
    @JsonProperty(
        value = "text",
        required = false
    )
    val text: String?,
    @JsonProperty(
        value = "icon",
        required = false
    )
    val icon: String?,
    @JsonProperty(
        value = "cta",
        required = false
    )
    val cta: Cta?,
)
