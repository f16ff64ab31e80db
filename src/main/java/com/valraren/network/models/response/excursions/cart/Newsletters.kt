/*
 * Models a titled newsletter section of a cart response, holding its Item entries, which default
 * to an empty list.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class Newsletters(
    @JsonProperty("title") val title: String = "",
    @JsonProperty("items") val items: List<Item> = emptyList()
)
