/*
 * Wraps one required link URL bound from the JSON key url.
 */
package com.valraren.database.models.common.text

import com.fasterxml.jackson.annotation.JsonProperty

data class LinkItem(
    @JsonProperty("url")
    val url: String
)
