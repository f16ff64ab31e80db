/*
 * Holds one type string read from the JSON key marked required.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class PaxType(
    @JsonProperty(required = true, value = "type") val type: String
)
