/*
 * Jackson model holding one optional enable flag, null by default.
 */
package com.valraren.network.models.response.jalbelia.flight.options

import com.fasterxml.jackson.annotation.JsonProperty

data class Cta(
    @JsonProperty("enable")
    val enable: Boolean? = null
)
