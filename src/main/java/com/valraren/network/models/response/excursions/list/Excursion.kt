/*
 * Holds one excursion entry from a list response, bound by Jackson, with each property read from
 * the JSON key of the same name.
 */
package com.valraren.network.models.response.excursions.list

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.currency.PriceDetails
import com.valraren.network.models.response.common.image.ImageResponse

/**
 * tuiCollection defaults to false and review to null, while title is the only nullable property
 * that has no default.
 */
data class Excursion(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("image")
    val image: ImageResponse,
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("priceDetails")
    val priceDetails: PriceDetails,
    @JsonProperty("availability")
    val availability: List<String>,
    @JsonProperty("transferIncluded")
    val transferIncluded: Boolean,
    @JsonProperty("tuiCollection")
    val tuiCollection: Boolean = false,
    @JsonProperty("review")
    val review: ReviewNetwork? = null,
)
