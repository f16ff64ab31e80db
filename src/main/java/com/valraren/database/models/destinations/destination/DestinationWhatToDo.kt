/*
 * Binds a titled list of things to do plus an optional call to action.
 */
package com.valraren.database.models.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.CallToAction

/**
 * title and whatToDoList are marked required; cta defaults to null.
 */
data class DestinationWhatToDo(
    @JsonProperty("title", required = true)
    val title: String,
    @JsonProperty("whatToDoList", required = true)
    val whatToDoList: List<DestinationWhatToDoItem>,
    @JsonProperty("cta")
    val cta: CallToAction? = null,
)
