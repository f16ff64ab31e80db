/*
 * One flight in the status reply: title, number, status, and an optional message and passenger
 * list.
 */
package com.valraren.network.models.response.boardingpass.status

import com.fasterxml.jackson.annotation.JsonProperty

data class Flight(
    @JsonProperty(required = true, value = "title")
    val title: String,
    @JsonProperty(required = true, value = "status")
    val status: Status,
    @JsonProperty(required = true, value = "flightNumber")
    val flightNumber: String,
    @JsonProperty("messageTitle")
    val messageTitle: String?,
    @JsonProperty("messageText")
    val messageText: String?,
    @JsonProperty("paxList")
    val paxList: PaxList?
) {
    /**
     * JSON status values must spell these constant names exactly.
     */
    enum class Status {
        UNSUPPORTED,
        EMPTY,
        VALID
    }
}
