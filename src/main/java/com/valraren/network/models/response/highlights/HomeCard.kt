/*
 * Models one highlights card; Jackson picks its concrete class from the card's "identifier" value,
 * sending the three flight identifiers to FlightHomeCard.
 */
package com.valraren.network.models.response.highlights

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.valraren.network.models.response.common.cta.richcta.Action
import com.valraren.network.models.response.common.cta.richcta.Layout
import com.valraren.network.models.response.common.image.ImageResponse

/**
 * The type id is read from the card's own identifier field, and visible = true still fills
 * identifier; a missing or unlisted value falls back to plain HomeCard through defaultImpl.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    property = "identifier",
    visible = true,
    defaultImpl = HomeCard::class
)
/**
 * Three names share one subclass, so identifier is what still tells plain, inbound and outbound
 * flights apart.
 */
@JsonSubTypes(
    JsonSubTypes.Type(value = FlightHomeCard::class, name = "FLIGHT"),
    JsonSubTypes.Type(value = FlightHomeCard::class, name = "FLIGHT_INBOUND"),
    JsonSubTypes.Type(value = FlightHomeCard::class, name = "FLIGHT_OUTBOUND")
)
/**
 * Only priority is non-nullable, defaulting to 0; layout and items are open so subclasses can
 * override them.
 */
open class HomeCard(
    @JsonProperty("identifier") val identifier: String? = null,
    @JsonProperty("template") val template: String? = null,
    @JsonProperty("copy") val copy: String? = null,
    @JsonProperty("priority") val priority: Int = 0,
    @JsonProperty("serviceId") val serviceId: String? = null,
    @JsonProperty("analytics") val analytics: String? = null,
    @JsonProperty("layout") open val layout: Layout? = null,
    @JsonProperty("action") val action: Action? = null,
    @JsonProperty("image") val image: List<ImageResponse>? = null,
    @JsonProperty("url") val url: String? = null,
    @JsonProperty("items") open val items: List<SearchAndBookTab>? = null,
)
