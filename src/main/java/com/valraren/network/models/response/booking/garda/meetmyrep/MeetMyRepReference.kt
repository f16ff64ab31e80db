/*
 * Jackson model of a reference made of three non-null strings, id, name and type.
 */
package com.valraren.network.models.response.booking.garda.meetmyrep

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetMyRepReference(
    @JsonProperty("id") val id: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("type") val type: String
)
