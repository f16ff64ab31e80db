/*
 * Holds one optional text line read from JSON. As a plain class, its instances compare by
 * identity.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty

class Info(
    @JsonProperty("line1") val line1: String? = null
)
