/*
 * Holds a transfer's type and description as mutable, nullable Jackson-mapped fields that default
 * to null.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty

data class Transfer (
    @JsonProperty("type")
    var type: String? = null,
    @JsonProperty("description")
    var description: String? = null
)
