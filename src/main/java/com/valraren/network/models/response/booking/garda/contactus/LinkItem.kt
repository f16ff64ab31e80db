/*
 * One link entry: display text plus a target string. Both are required and non-nullable.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty

data class LinkItem(
    @JsonProperty("text")
    val text: String,
    @JsonProperty("target")
    val target: String
)
