/*
 * Holds one nullable flag that enables a call to action, with false as the declared default.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

data class CTAType(
    @JsonProperty("enable")
    val enable: Boolean? = false,
)
