/*
 * Top-level Jackson model of a content template: a required id and list of image URLs, plus
 * optional lists for each kind of section, each left null when the JSON omits it.
 */
package com.valraren.network.models.response.contenttemplate

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key imageURL fills imageUrl; id and imageUrl have no defaults, so the payload must
 * supply both.
 */
data class ContentTemplateResponse(
    @JsonProperty("id") val id: String,
    @JsonProperty("imageURL") val imageUrl: List<String>,
    @JsonProperty("brandLogo") val brandLogo: String? = null,
    @JsonProperty("titles") val titles: List<Title>? = null,
    @JsonProperty("descriptions") val descriptions: List<Description>? = null,
    @JsonProperty("bulletsPod") val bulletsPod: List<BulletsPodNetwork>? = null,
    @JsonProperty("cta") val cta: List<CtaNetwork>? = null,
    @JsonProperty("smallTileCarousel") val smallTileCarousel: List<SmallTileCarouselNetwork>? = null,
    @JsonProperty("sectionBlocks") val sectionBlocks: List<SectionBlockNetwork>? = null,
    @JsonProperty("headlineBlocks") val headlineBlocks: List<HeadlineBlockNetwork>? = null,
    @JsonProperty("largeCardCarousel") val largeCardCarousel: List<LargeCardCarouselNetwork>? = null
)
