/*
 * Describes a content card that Jackson builds from the named JSON fields.
 */
package com.valraren.core.braze

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Missing extras, title or text become empty values, and a missing icon or call to action becomes
 * null.
 */
@Keep
data class ContentCard(
    @JsonProperty("extras")
    val extras: Map<String, String> = emptyMap(),
    @JsonProperty("title")
    val title: String = "",
    @JsonProperty("text")
    val text: String = "",
    @JsonProperty("iconUrl")
    val iconUrl: String? = null,
    @JsonProperty("cta")
    val cta: ContentCardCta? = null,
)
