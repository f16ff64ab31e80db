/*
 * Jackson-bound response naming an excursion, the order it belongs to, and the UUIDs of that
 * excursion's items.
 */
package com.valraren.network.models.response.customeraccount

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionIdentifierResponse(
    @JsonProperty("itemsUuid")
    val itemsUuid: List<String>,
    @JsonProperty("excursionId")
    val excursionId: String,
    @JsonProperty("orderUuid")
    val orderUuid: String
)
