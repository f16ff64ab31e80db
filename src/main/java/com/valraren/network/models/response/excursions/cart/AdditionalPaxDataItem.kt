/*
 * One item with id, title, quantity and Field list; defaults are empty strings and no fields.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.fields.Field

data class AdditionalPaxDataItem(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("title") val title: String = "",
    @JsonProperty("quantity") val quantity: Int = 1,
    @JsonProperty("fields") val fields: List<Field> = emptyList()
)
