/*
 * Maps the FAQ part of an excursion order response from the JSON keys title, subtitle and url.
 */
package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key "subtitle" is read into the property subTitle.
 */
data class FaqSection(
    @JsonProperty(required = true, value = "title") val title: String = "",
    @JsonProperty(required = true, value = "subtitle") val subTitle: String = "",
    @JsonProperty(required = true, value = "url") val url: String = "",

)
