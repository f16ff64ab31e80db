/*
 * Carries one paragraph's markup from the JSON html key, null when absent.
 */
package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty

data class InterimParagraph(
    @JsonProperty("html")
    val html: String? = null
)
