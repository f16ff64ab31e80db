/*
 * Wraps one text string from JSON, null when the key is absent.
 */
package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty

data class InterimText(
    @JsonProperty("text") val text: String? = null
)
