/*
 * Jackson-bound booking preferences that hold four title strings plus optional lists of header
 * images and items.
 */
package com.valraren.database.models.booking.garda

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.Image

/**
 * The headerImages property maps to the singular JSON key "headerImage". The strings default to
 * empty and the lists to null, so callers must null-check the lists but not the titles.
 */
data class BookingPreferences(
    @JsonProperty("productTitle")
    val productTitle: String = "",
    @JsonProperty("productSubtitle")
    val productSubtitle: String = "",
    @JsonProperty("headerTitle")
    val headerTitle: String = "",
    @JsonProperty("bodyTitle")
    val bodyTitle: String = "",
    @JsonProperty("headerImage")
    val headerImages: List<Image>? = null,
    @JsonProperty("items")
    val items: List<Item>? = null
)
