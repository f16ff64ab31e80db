/*
 * Jackson-mapped ticket line with required quantity and type, both strings, so quantity needs
 * parsing before any arithmetic.
 */
package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonProperty

data class Ticket(
    @JsonProperty(
        "quantity",
        required = true
    )
    val quantity: String,

    @JsonProperty(
        "type",
        required = true
    )
    val type: String
)
