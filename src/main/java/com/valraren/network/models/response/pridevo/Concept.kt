/*
 * Models a concept read from JSON: a title, its images, a logo banner and the nested
 * ConceptContent with its text.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.search.result.HotelBrandBannerNetwork
import com.valraren.network.models.response.search.result.MultimediaNetwork

/**
 * Every parameter has a non-null default, so an argument-free Concept gets an empty image list and
 * default logo and content.
 */
data class Concept(
    @JsonProperty("title")
    val title: String = "",

    @JsonProperty("images")
    val images: List<MultimediaNetwork> = listOf(),

    @JsonProperty("logo")
    val logo: HotelBrandBannerNetwork = HotelBrandBannerNetwork(),

    @JsonProperty("content")
    val content: ConceptContent = ConceptContent()
)
