package com.valraren.tda.components.cydatia.models.db.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The stored call to action of the dashboard footer.
 */
data class Cta(
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("target")
    val target: String
)
