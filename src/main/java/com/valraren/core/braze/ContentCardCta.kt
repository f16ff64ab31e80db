/*
 * Holds the title and target of a content card's call to action, read from the named JSON fields.
 */
package com.valraren.core.braze

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class ContentCardCta(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("target")
    val target: String,
)
