/*
 * Jackson maps the JSON "result" field, which stays null when absent.
 */
package com.valraren.network.models.response.dynamiclink

import com.fasterxml.jackson.annotation.JsonProperty

data class CreateDynamicLinkResponse(
    @JsonProperty("result") val result: String? = null,
)
