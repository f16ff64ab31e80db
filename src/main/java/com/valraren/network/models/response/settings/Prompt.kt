package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson-bound prompt with a nullable title, subtitle and list of Button entries.
 */
data class Prompt(
    @JsonProperty("title")
    var title: String?,
    @JsonProperty("subtitle")
    var subtitle: String?,
    @JsonProperty("buttons")
    var buttons: List<Button>?
)
