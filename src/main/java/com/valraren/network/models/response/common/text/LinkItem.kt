/*
 * Jackson-bound model wrapping a single non-null url string.
 */
package com.valraren.network.models.response.common.text

import com.fasterxml.jackson.annotation.JsonProperty

data class LinkItem(

    @JsonProperty("url")
    val url: String,
)
