/*
 * Pairs a section id with its widget groups; both fields are required and non-null.
 */
package com.valraren.network.models.response.cydatia.widgets

import com.fasterxml.jackson.annotation.JsonProperty

data class Section(
    @JsonProperty("id") val id: String,
    @JsonProperty("widgets") val widgets: CydaTiaWidgets
)
