/*
 * Holds a brochure read from JSON; title and copy default to empty strings and the simple call to
 * action defaults to null.
 */
package com.valraren.network.models.response.booking.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

data class BrochureResponse(
    @JsonProperty("title")
    var title: String = "",

    @JsonProperty("copy")
    var copy: String = "",

    @JsonProperty("cta")
    var cta: CallToAction? = null
)
