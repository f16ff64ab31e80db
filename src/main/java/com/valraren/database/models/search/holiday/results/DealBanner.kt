/*
 * Holds the box and text colour strings of a deal banner, mutable and null by default.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty

data class DealBanner(
    @JsonProperty("boxColor")
    var boxColor: String? = null,
    @JsonProperty("textColor")
    var textColor: String? = null
)
