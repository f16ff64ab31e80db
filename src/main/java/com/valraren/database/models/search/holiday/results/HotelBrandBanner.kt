/*
 * Maps a banner's image, box colour and text colour from JSON; any absent key stays null.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelBrandBanner(
    @JsonProperty("image")
    val image: String? = null,
    @JsonProperty("boxColor")
    val boxColor: String? = null,
    @JsonProperty("textColor")
    val textColor: String? = null
)
