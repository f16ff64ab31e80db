package com.valraren.network.models.response.jalbelia.flight.options

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.AssignedPax
import com.valraren.network.models.response.common.currency.Currency

/**
 * braneRixSessionId may be absent and then stays null; currency, pax and dates must be
 * present for deserialization to succeed.
 */
data class FlightOptionsResponse(
    @JsonProperty(required = false, value = "braneRixSessionId")
    val braneRixSessionId: String? = null,
    @JsonProperty(required = true, value = "currency")
    val currency: Currency,
    @JsonProperty(required = true, value = "pax")
    val pax: List<AssignedPax>,
    @JsonProperty(required = true, value = "dates")
    val dates: List<Date>
)
