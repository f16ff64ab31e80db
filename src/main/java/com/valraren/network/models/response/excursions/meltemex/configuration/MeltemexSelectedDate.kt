/*
 * Pairs a date, kept as two strings, with its MeltemexGroup list, each field mapped by Jackson
 * from JSON.
 */
package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexSelectedDate(
    @JsonProperty("isoDate") val isoDate: String,
    @JsonProperty("date") val date: String,
    @JsonProperty("groups") val groups: List<MeltemexGroup>
)
