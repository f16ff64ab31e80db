/*
 * Serializes as an id plus a list of string-valued JSON objects under "fields".
 */
package com.valraren.network.models.request.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class AdditionalPaxDataItem(
    @JsonProperty("id")
    val id: String,

    @JsonProperty("fields")
    val fields: List<Map<String, String>>
)
