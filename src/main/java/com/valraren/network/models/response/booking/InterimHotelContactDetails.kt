/*
 * Holds hotel contact details read from JSON, with three mutable text fields that have no
 * defaults.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

/**
 * Only cta is optional, and it defaults to null.
 */
data class InterimHotelContactDetails(
    @JsonProperty("title")
    var title: String,
    @JsonProperty("hotelName")
    var hotelName: String,
    @JsonProperty("description")
    var description: String,
    @JsonProperty("cta")
    val cta: RichCallToAction? = null
)
