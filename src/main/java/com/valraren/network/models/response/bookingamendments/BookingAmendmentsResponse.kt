/*
 * Jackson maps the response's "notes" array into this list of amendment notes.
 */
package com.valraren.network.models.response.bookingamendments

import com.fasterxml.jackson.annotation.JsonProperty

data class BookingAmendmentsResponse(
    @JsonProperty(value = "notes", required = true) val notes: List<Note> = emptyList()
)
