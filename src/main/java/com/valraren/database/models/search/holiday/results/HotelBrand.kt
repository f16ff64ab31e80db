/*
 * Maps a hotel brand's code and name from JSON; absent keys stay null.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelBrand(
    @JsonProperty("code")
    val code: String? = null,
    @JsonProperty("name")
    val name: String? = null
)
