/*
 * Holds one luggage option read by Jackson: code and title must be present, while description,
 * nextPriceDescription and the lower-case cta key default to null when missing.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

data class Luggage(
    @JsonProperty(required = true, value = "code")
    val code: String,
    @JsonProperty("description")
    val description: String? = null,
    @JsonProperty(required = true, value = "title")
    val title: String,
    @JsonProperty("nextPriceDescription")
    val nextPriceDescription: String? = null,
    @JsonProperty("cta")
    val cta: CTAType? = null,
)
