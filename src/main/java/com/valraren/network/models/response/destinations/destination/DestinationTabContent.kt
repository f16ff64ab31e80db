/*
 * Models one destination tab's content as Jackson reads it from JSON: a title plus an optional
 * description, banner, header, footer banner, sections, contents list, excursion carousel and
 * additional section.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.GenericContentNetwork
import com.valraren.network.models.response.destinations.common.DestinationExcursionCarousel

/**
 * Only title is non-null and has no default; every other field is nullable and defaults to null,
 * so a tab that lacks that key still maps.
 */
data class DestinationTabContent(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("description")
    val description: GenericContentNetwork? = null,
    @JsonProperty("banner")
    val banner: DestinationBanner? = null,
    @JsonProperty("sections")
    val sections: DestinationSections? = null,
    @JsonProperty("header")
    val header: DestinationBanner? = null,
    @JsonProperty("contents")
    val contents: List<AlraNia>? = null,
    @JsonProperty("footerBanner")
    val footerBanner: DestinationBanner? = null,
    @JsonProperty("excursions")
    val excursions: DestinationExcursionCarousel? = null,
    @JsonProperty("additionalSection")
    val additionalSection: DestinationAdditionalSection? = null
)
