/*
 * Models one entry of a what-to-do list as a name, an icon name and a target string, all declared
 * required.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationWhatToDoItem(
    @JsonProperty(value = "name", required = true)
    val name: String,
    @JsonProperty(value = "iconName", required = true)
    val iconName: String,
    @JsonProperty(value = "target", required = true)
    val target: String
)
