/*
 * A classification and description pair, both non-null strings with no defaults.
 */
package com.valraren.database.models.booking.garda

import com.fasterxml.jackson.annotation.JsonProperty

data class Item(
    @JsonProperty("classification")
    val classification: String,
    @JsonProperty("description")
    val description: String
)
