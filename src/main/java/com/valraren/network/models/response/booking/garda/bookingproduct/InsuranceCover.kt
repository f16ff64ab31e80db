/*
 * Holds one insurance cover as a name and value pair, both optional.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

class InsuranceCover(
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("value") val value: String? = null
)
