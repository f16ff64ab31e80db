/*
 * Holds nullable box and text color strings; constructor calls must pass both explicitly.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

data class BoardBannerNetwork(
    @JsonProperty(value = "boxColor") val boxColor: String?,
    @JsonProperty(value = "textColor") val textColor: String?
)
