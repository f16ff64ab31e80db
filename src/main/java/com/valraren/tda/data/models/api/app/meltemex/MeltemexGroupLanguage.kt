package com.valraren.tda.data.models.api.app.meltemex

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A language a group is offered in, with the codes of the slot times that offer it. Stored as JSON
 * in the languages column of meltemex_configuration_group.
 */
data class MeltemexGroupLanguage(
    @JsonProperty("slotTimeCodes")
    val slotTimeCodes: List<String> = emptyList(),
    @JsonProperty("code")
    val code: String = "",
    @JsonProperty("name")
    val name: String = "",
    @JsonProperty("iconURL")
    val iconURL: String? = null
)
