/*
 * Each amendment note carries a message description, text and creation date, all non-null and
 * flagged required for Jackson.
 */
package com.valraren.network.models.response.bookingamendments

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class Note(
    @JsonProperty(value = "messageDescription",
        required = true) val messageDescription: String,
    @JsonProperty(value = "text", required = true) val text: String,
    @JsonProperty(value = "creationDate", required = true) val creationDate: Date
)
