/*
 * Jackson-bound model of an excursion's location, carrying its id, code and display name.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionLocationNetwork(
    @JsonProperty("id") val id: String,
    @JsonProperty("code") val code: String,
    @JsonProperty("name") val name: String,
)
