/*
 * Holds an optional image URL and link, each null when its JSON key is absent.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

data class LegalImage(
    @JsonProperty("imageURL") val imageUrl: String? = null,
    @JsonProperty("link") val link: String? = null,
)
