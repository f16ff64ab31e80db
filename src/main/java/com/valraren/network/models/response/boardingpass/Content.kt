/*
 * Holds one typed content entry, and each field defaults to an empty string when absent.
 */
package com.valraren.network.models.response.boardingpass

import com.fasterxml.jackson.annotation.JsonProperty

data class Content(
    @JsonProperty("type")
    val type: String = "",
    @JsonProperty("contentType")
    val contentType: String = "",
    @JsonProperty("data")
    val data: String = ""
)
