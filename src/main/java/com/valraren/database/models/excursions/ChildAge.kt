/*
 * Holds one child's age from JSON key "age"; null is allowed.
 */
package com.valraren.database.models.excursions

import com.fasterxml.jackson.annotation.JsonProperty

data class ChildAge (
    @JsonProperty("age")
    val age: Int?,
)
