/*
 * Maps a JSON object's imageURL and link keys, either of which may be null.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty

data class LegalImages(
    @JsonProperty("imageURL") val imageURL: String?,
    @JsonProperty("link") val link: String?,
)
