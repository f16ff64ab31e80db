/*
 * Jackson-bound model of one entry in a destination's what-to-do list.
 */
package com.valraren.database.models.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Binding fails when any of the three keys marked required is missing.
 */
data class DestinationWhatToDoItem(

    @JsonProperty(value = "name", required = true)
    val name: String,

    @JsonProperty(value = "iconName", required = true)
    val iconName: String,

    @JsonProperty(value = "target", required = true)
    val target: String
)
