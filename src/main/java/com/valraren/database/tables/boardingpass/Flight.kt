/*
 * One flight in a boarding pass status, bound from JSON by Jackson; status is a raw Int, and the
 * message and passenger list may be absent.
 */
package com.valraren.database.tables.boardingpass

import com.fasterxml.jackson.annotation.JsonProperty

data class Flight(
    @JsonProperty("title") val title: String,
    @JsonProperty("status") val status: Int,
    @JsonProperty("flightNumber") val flightNumber: String,
    @JsonProperty("messageTitle") val messageTitle: String?,
    @JsonProperty("messageText") val messageText: String?,
    @JsonProperty("paxList") val paxList: PaxList?
)
