/*
 * Describes one language entry of a slot, read from JSON, where iconURL is the only nullable
 * field.
 */
package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexSlotLanguage(
    @JsonProperty("code") val code: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("iconURL") val iconURL: String?
)
