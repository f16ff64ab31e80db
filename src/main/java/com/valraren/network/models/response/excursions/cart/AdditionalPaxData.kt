/*
 * Groups AdditionalPaxDataItem entries under a title; constructor defaults give an empty title,
 * null description and empty list.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class AdditionalPaxData(
    @JsonProperty("title") val title: String = "",
    @JsonProperty("description") val description: String? = null,
    @JsonProperty("items") val items: List<AdditionalPaxDataItem> = emptyList()
)
