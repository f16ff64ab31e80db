/*
 * Holds one carousel entry read from JSON, an optional image and optional text; either may be
 * null.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.Image
import com.valraren.database.models.TextItems

data class Carousel(
    @JsonProperty("image") val image: Image?,
    @JsonProperty("text") val text: TextItems?
)
