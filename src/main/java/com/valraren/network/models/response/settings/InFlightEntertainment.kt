/*
 * Jackson-bound in-flight entertainment settings: a wifiSSID string and ifeUrl, both defaulting to
 * null.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class InFlightEntertainment(
    @JsonProperty("wifiSSID")
    val wifiSsid: String? = null,
    @JsonProperty("ifeUrl")
    val ifeUrl: String? = null
)
