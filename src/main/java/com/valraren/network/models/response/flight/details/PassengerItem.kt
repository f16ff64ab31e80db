/*
 * One title/text pair shown for a passenger; both JSON fields are marked required for Jackson.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

data class PassengerItem(
    @JsonProperty(value = "title", required = true) val title: String,
    @JsonProperty(value = "text", required = true) val text: String,
)
