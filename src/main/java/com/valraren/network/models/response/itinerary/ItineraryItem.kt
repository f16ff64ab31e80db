package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

/**
 * A class which represents Itinerary item in a simplified form.
 * @param priority: the priority of the item
 * @param backgroundColor: the string representation of the background color of the item
 * @param target: the rich call to action of the item
 * @param iconURL: the url of the icon of the item
 * @param heading: the heading of the item
 * @param subHeadings: the sub headings of the item
 * @param detailInfo: list of additional info
 */
data class ItineraryItem(
    @JsonProperty(required = true, value = "priority")
    val priority: Int,

    @JsonProperty(required = true, value = "backgroundColor")
    val backgroundColor: String,

    @JsonProperty("target")
    val target: RichCallToAction?,

    @JsonProperty("iconURL")
    val iconURL: String?,

    @JsonProperty(required = true, value = "heading")
    val heading: ItineraryProperty,

    @JsonProperty("subHeadings")
    val subHeadings: List<ItineraryPrioritizedProperty>?,

    @JsonProperty("detailInfo")
    val detailInfo: List<ItineraryPrioritizedProperty>?
)
