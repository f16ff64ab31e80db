/*
 * Groups the room and board choices with their currency and assigned passengers into one JSON
 * response body.
 */
package com.valraren.network.models.response.jalbelia.roomboard

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.AssignedPax
import com.valraren.network.models.response.common.currency.Currency

/**
 * currency is the only parameter without a default, so every construction must pass it explicitly.
 */
data class RoomAndBoardOptionResponse(

    @JsonProperty("braneRixSessionId")val braneRixSessionId: String? = null,
    @JsonProperty("rooms")val rooms: List<RoomOption> = emptyList(),
    @JsonProperty("boards")val boards: List<BoardOption> = emptyList(),
    @JsonProperty(value = "currency", required = true)
    val currency: Currency,
    @JsonProperty("pax")val pax: List<AssignedPax> = emptyList(),
)
