/*
 * Groups a flight's passengers with an icon and a deeplink, all three read from required JSON
 * fields.
 */
package com.valraren.network.models.response.boardingpass.status

import com.fasterxml.jackson.annotation.JsonProperty

data class PaxList(
    @JsonProperty(required = true, value = "icon")
    val icon: String,
    @JsonProperty(required = true, value = "deeplink")
    val deeplink: String,
    @JsonProperty(required = true, value = "pax")
    val pax: List<Pax>
)
