package com.valraren.tda.components.cydatia.models.db.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The stored footer of the trip dashboard; the call to action is optional.
 */
data class Footer(
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("description")
    val description: String?,
    @JsonProperty("cta")
    val cta: Cta?
)
