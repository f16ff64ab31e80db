/*
 * Maps the JSON "sheets" array and ignores every other field during Jackson deserialization.
 */
package com.valraren.network.devtools.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BookingSheetResponse(
    @JsonProperty("sheets")
    val sheets: List<Sheet>
)
