/*
 * Describes one package offer as Jackson maps it from a JSON response, with each JSON key spelled
 * the same as its property. Core sections such as accommodation, overview, price and the call to
 * action default to fresh instances. Extras like weather, concept, the deal banner and generic
 * sections default to null, so only those need null checks.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.GenericContentWithTextArray
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.search.result.DealBannerNetwork

/**
 * A null list and an empty list are different values here, so featured, genericSections and
 * legalImages can each be null, empty or filled.
 */
data class PrideVoResponse(
    @JsonProperty("packageId") val packageId: String = "",
    @JsonProperty("promoCode") val promoCode: String? = null,
    @JsonProperty("accommodation") val accommodation: Accommodation = Accommodation(),
    @JsonProperty("overview") val overview: Overview = Overview(),
    @JsonProperty("facilities") val facilities: GenericContentWithTextArray = GenericContentWithTextArray(),
    @JsonProperty("packageInclusions") val packageInclusions: PackageInclusions = PackageInclusions(),
    @JsonProperty("price") val price: Price = Price(),
    @JsonProperty("cta") val cta: RichCallToAction = RichCallToAction(),
    @JsonProperty("duration") val duration: String? = null,
    @JsonProperty("deal") val deal: String? = null,
    @JsonProperty("dealBanner") val dealBanner: DealBannerNetwork? = null,
    @JsonProperty("featured") val featured: List<String>? = null,
    @JsonProperty("locationAndMap") val locationAndMap: GenericContentWithTextArray? = null,
    @JsonProperty("concept") val concept: Concept? = null,
    @JsonProperty("weather") val weather: Weather? = null,
    @JsonProperty("genericSections") val genericSections: List<GenericContentWithTextArray>? = null,
    @JsonProperty("legalImages") val legalImages: List<LegalImages>? = null
)
