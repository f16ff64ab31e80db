/*
 * Binds one segment's code and description from JSON; either may be null.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class SegmentNetwork(
    @JsonProperty("code")
    val code: String?,
    @JsonProperty("description")
    val description: String?,
)
