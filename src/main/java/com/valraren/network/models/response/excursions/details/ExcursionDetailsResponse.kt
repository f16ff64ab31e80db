/*
 * Holds the details of one excursion as read from JSON, with each property bound to a key through
 * Jackson's JsonProperty. Most properties have defaults, so an absent key leaves an empty string,
 * an empty list, a freshly built nested object or null instead of failing. Only priceDetails has
 * no default and is marked required, so every instance is built with a price.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.GenericContentNetwork
import com.valraren.network.models.response.common.currency.PriceDetails

/**
 * Two property names differ from their JSON keys: segmentGroups fills segments, and tuiCollection
 * fills isTuiCollection. Lists such as availability default to empty, while segments, tags,
 * reviews and features default to null, so callers must treat null and empty as separate cases.
 * isTuiCollection defaults to false but is still nullable, so code reading it must handle null as
 * well as true and false.
 */
data class ExcursionDetailsResponse(
    @JsonProperty("id")
    val id: String = "",
    @JsonProperty("checkAvailabilityDeepLink")
    val checkAvailabilityDeepLink: String = "",
    @JsonProperty("mediaGroup")
    val mediaGroup: MediaGroupNetwork = MediaGroupNetwork(),
    @JsonProperty("title")
    val title: String = "",
    @JsonProperty("description")
    val description: GenericContentNetwork = GenericContentNetwork(),
    @JsonProperty("segmentGroups")
    val segments: List<SegmentGroupNetwork>? = null,
    @JsonProperty("priceDetails", required = true)
    val priceDetails: PriceDetails,
    @JsonProperty("availability")
    val availability: List<String> = emptyList(),
    @JsonProperty("whatsIncluded")
    val whatsIncluded: WhatsIncludedNetwork? = null,
    @JsonProperty("exclusiveToTUI")
    val exclusiveToTUI: GenericContentNetwork? = null,
    @JsonProperty("pricePromise")
    val pricePromise: GenericContentNetwork? = null,
    @JsonProperty("furtherInfo")
    val furtherInfo: GenericContentNetwork? = null,
    @JsonProperty("howETicketsWork")
    val howETicketsWork: GenericContentNetwork? = null,
    @JsonProperty("whyTui")
    val whyTui: GenericContentNetwork? = null,
    @JsonProperty("shareUrl")
    val shareUrl: String? = null,
    @JsonProperty("whatsNotIncluded")
    val whatsNotIncluded: WhatsNotIncludedNetwork? = null,
    @JsonProperty("cancellationPolicy")
    val cancellationPolicy: CancellationPolicyNetwork? = null,
    @JsonProperty("covid19Information")
    val covid19Information: Covid19InformationNetwork? = null,
    @JsonProperty("tags")
    val tags: List<String>? = null,
    @JsonProperty("excursionLocation")
    val excursionLocation: ExcursionLocationNetwork? = null,
    @JsonProperty("tuiCollection")
    val isTuiCollection: Boolean? = false,
    @JsonProperty("tuiCollectionCarousel")
    val tuiCollectionCarousel: TuiCollectionCarouselNetwork? = null,
    @JsonProperty("tourGuideLanguage")
    val tourGuideLanguage: List<TourGuideLanguageNetwork>? = null,
    @JsonProperty("checkAvailabilityCta")
    val checkAvailabilityCta: CheckAvailabilityCtaNetwork = CheckAvailabilityCtaNetwork(),
    @JsonProperty("reviews")
    val reviews: List<ReviewsNetwork>? = null,
    @JsonProperty("reviewStatistics")
    val reviewStatistics: ReviewStatisticsNetwork? = null,
    @JsonProperty("excursionProviderName")
    val excursionProviderName: String? = null,
    @JsonProperty("features")
    val features: List<FeatureNetwork>? = null,
)
