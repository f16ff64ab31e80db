/*
 * A JSON-bound stop-over whose id and stop are both optional, defaulting to null.
 */
package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty

data class StopOver(
    @JsonProperty("id")
    val id: String? = null,
    @JsonProperty("stop")
    val stop: String? = null
)
