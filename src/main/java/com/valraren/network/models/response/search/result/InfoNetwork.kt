/*
 * Wraps a single nullable text field read from JSON key line1.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

data class InfoNetwork(

    @JsonProperty("line1")
    val line1: String? = null
)
