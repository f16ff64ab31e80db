/*
 * Groups optional image and media lists from JSON; each list defaults to null, not empty.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.Image

data class MediaGroup(
    @JsonProperty("images") val images: List<Image>? = null,
    @JsonProperty("media") val media: List<Media>? = null
)
