/*
 * A passenger entry whose JSON name and id are both declared required.
 */
package com.valraren.database.tables.boardingpass

import com.fasterxml.jackson.annotation.JsonProperty

data class Pax(
    @JsonProperty(value = "name", required = true) val name: String,
    @JsonProperty(value = "id", required = true) val id: String
)
