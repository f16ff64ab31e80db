package com.valraren.tda.data.models.api.app.meltemex

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The number of tickets chosen for one product of the selected slot. Stored as JSON in the current
 * selection row.
 */
data class MeltemexTicketsPerProductSelection(
    @JsonProperty("productId")
    val productId: String = "",
    @JsonProperty("numberOfSelectedTickets")
    val numberOfSelectedTickets: Int = 0
)
