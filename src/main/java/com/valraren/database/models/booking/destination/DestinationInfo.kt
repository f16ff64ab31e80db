/*
 * Jackson-bound pair of nullable strings read from the JSON keys "name" and "id".
 */
package com.valraren.database.models.booking.destination

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationInfo(
    @JsonProperty("name")
    var name: String?,
    @JsonProperty("id")
    var id: String?
)
