/*
 * Wraps a list of images under the JSON key "images".
 */
package com.valraren.database.models.booking

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.Image

data class Carousel(
    @JsonProperty("images")
    var images: List<Image>? =null
)
