/*
 * Models a titled list of things to do at a destination, with an optional call to action.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

/**
 * Both title and whatToDoList are declared required, while cta defaults to null when the key is
 * absent.
 */
data class DestinationWhatToDo(
    @JsonProperty(value = "title", required = true)
    val title: String,
    @JsonProperty(value = "whatToDoList", required = true)
    val whatToDoList: List<DestinationWhatToDoItem>,
    @JsonProperty("cta")
    val cta: CallToAction? = null
)
