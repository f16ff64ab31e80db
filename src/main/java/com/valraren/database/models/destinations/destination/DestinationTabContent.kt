/*
 * Jackson-mapped content of one destination tab, where only title is non-nullable and every other
 * block defaults to null when its key is absent from the JSON.
 */
package com.valraren.database.models.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.GenericContent
import com.valraren.database.models.destinations.common.DestinationExcursionCarousel

/**
 * banner, header and footerBanner share the DestinationBanner type, so only the JSON key decides
 * which slot a banner fills.
 */
data class DestinationTabContent(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("description")
    val description: GenericContent? = null,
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
