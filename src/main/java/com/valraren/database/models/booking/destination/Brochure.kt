/*
 * Maps a brochure's text and optional call to action from JSON.
 */
package com.valraren.database.models.booking.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.CallToAction

/**
 * Title and copy default to empty strings, not null.
 */
data class Brochure(

    @JsonProperty("title")
    var title: String = "",

    @JsonProperty("copy")
    var copy: String = "",

    @JsonProperty("cta")
    var cta: CallToAction? = null
)
