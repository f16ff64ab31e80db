/*
 * Passenger list for a flight, with an icon, a deep link and the passengers, all non-null.
 */
package com.valraren.database.tables.boardingpass

import com.fasterxml.jackson.annotation.JsonProperty

data class PaxList(
    @JsonProperty("icon") val icon: String,
    @JsonProperty("deeplink") val deeplink: String,
    @JsonProperty("pax") val pax: List<Pax>
)
