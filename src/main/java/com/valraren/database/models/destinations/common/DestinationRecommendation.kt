/*
 * Holds one recommendation entry that is read from or written to JSON, with each property bound by
 * Jackson to the key of the same name.
 */
package com.valraren.database.models.destinations.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * imageUrl is the only nullable property, so an entry may lack an image but not a title, subtitle
 * or target.
 */
data class DestinationRecommendation(

    @JsonProperty(value = "title")
    val title: String,

    @JsonProperty(value = "subtitle")
    val subtitle: String,

    @JsonProperty(value = "target")
    val target: String,

    @JsonProperty(value = "imageUrl")
    val imageUrl: String?

)
