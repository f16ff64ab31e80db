/*
 * Pairs a heading with its list of link entries. Both are non-nullable and have no defaults.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty

data class Link(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("items")
    val items: List<LinkItem>
)
