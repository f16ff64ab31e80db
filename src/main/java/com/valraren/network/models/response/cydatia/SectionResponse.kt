package com.valraren.network.models.response.cydatia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class representing the response for a section.
 *
 * @property sectionId Unique identifier for the section.
 * @property widgetsAvailable Optional list of widgets available in the section.
 * @property title Optional title of the section.
 * @property tiles List of tile responses within the section.
 */
data class SectionResponse(
    @JsonProperty("id")
    val sectionId: String,
    @JsonProperty("widgetsAvailable")
    val widgetsAvailable: List<String>?,
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("tiles")
    val tiles: List<TileResponse>
)
