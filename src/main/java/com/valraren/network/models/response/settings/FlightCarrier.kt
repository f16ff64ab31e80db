/*
 * Jackson-bound carrier entry whose name, code and list fields default to null.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The 3rdParty key is renamed to thirdParty because Kotlin names cannot begin with a digit;
 * thirdParty has no default.
 */
data class FlightCarrier(
    @JsonProperty("name")
    val name: String? = null,
    @JsonProperty("code")
    val code: String? = null,
    @JsonProperty("feature")
    val feature: List<String>? = null,
    @JsonProperty("market")
    val market: List<String>? = null,
    @JsonProperty("3rdParty")
    val thirdParty: Boolean
)
