/*
 * Jackson-bound model for one block of basic destination info; the details response holds a list
 * of these blocks.
 */
package com.valraren.database.models.destinations.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.GenericContent

/**
 * Only title and text are marked required, while subtitle, images, tags and openingHours are
 * nullable and may be absent.
 */
data class DestinationBasicInfo(

    @JsonProperty(value = "title", required = true)
    val title: String,

    @JsonProperty(value = "subtitle")
    val subtitle: String?,

    @JsonProperty(value = "images")
    val images: List<String>?,

    @JsonProperty(value = "text", required = true)
    val text: GenericContent,

    @JsonProperty(value = "tags")
    val tags: List<String>?,

    @JsonProperty(value = "openingHours")
    val openingHours: String?
)
