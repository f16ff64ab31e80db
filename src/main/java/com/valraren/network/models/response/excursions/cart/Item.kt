/*
 * A key and title pair, the entry type of a Newsletters list.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class Item(
    @JsonProperty("key") val key: String = "",
    @JsonProperty("title") val title: String = ""
)
