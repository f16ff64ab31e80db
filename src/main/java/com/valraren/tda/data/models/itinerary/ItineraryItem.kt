package com.valraren.tda.data.models.itinerary

import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

/**
 * One entry of an itinerary day. Sub headings and detail lines are empty lists when the service
 * sent none.
 */
data class ItineraryItem(
    val priority: Int,
    val backgroundColor: String,
    val target: RichCallToAction?,
    val iconURL: String?,
    val heading: ItineraryProperties,
    val subHeadings: List<ItineraryPrioritizedProperties>,
    val detailInfo: List<ItineraryPrioritizedProperties>,
)
