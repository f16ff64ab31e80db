/*
 * Carries a hotel brand banner's image plus box and text colours as strings, each defaulting to
 * null.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelBrandBannerNetwork(

    @JsonProperty("image")
    val image: String? = null,

    @JsonProperty("boxColor")
    val boxColor: String? = null,

    @JsonProperty("textColor")
    val textColor: String? = null
)
