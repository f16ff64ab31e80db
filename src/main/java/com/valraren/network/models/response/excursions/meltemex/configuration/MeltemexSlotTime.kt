/*
 * Holds a slot's time as a non-null code and value string pair mapped from JSON.
 */
package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexSlotTime(
    @JsonProperty("code") val code: String,
    @JsonProperty("value") val value: String
)
