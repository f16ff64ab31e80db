/*
 * Holds landscape and portrait image strings, both non-null with no defaults.
 */
package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty

data class InterimImage(
    @JsonProperty("landscape")
    val landscape: String,
    @JsonProperty("portrait")
    val portrait: String
)
