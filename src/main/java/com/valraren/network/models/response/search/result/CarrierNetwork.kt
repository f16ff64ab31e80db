/*
 * Jackson-mapped carrier record from a search result response; every field is nullable and stays
 * null when absent.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

data class CarrierNetwork(
    @JsonProperty("name") var name: String? = null,
    @JsonProperty("code") var code: String? = null,
    @JsonProperty("carrierCode") var carrierCode: String? = null
)
