/*
 * Holds JSON-mapped data: a nullable list of Included items next to a required GenericContent
 * block.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.GenericContent

data class WhatsIncluded(
    @JsonProperty("included")
    val included: List<Included>?,
    @JsonProperty("content")
    val content: GenericContent,
)
