/*
 * Carries a hotel brand's code and name from JSON, both defaulting to null.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelBrandNetwork(

    @JsonProperty("code")
    val code: String? = null,

    @JsonProperty("name")
    val name: String? = null
)
