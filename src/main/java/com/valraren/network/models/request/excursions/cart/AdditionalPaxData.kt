/*
 * Jackson-serialized wrapper that puts extra passenger entries under the JSON key "items".
 */
package com.valraren.network.models.request.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class AdditionalPaxData(
    @JsonProperty("items")
    val items: List<AdditionalPaxDataItem>
)
