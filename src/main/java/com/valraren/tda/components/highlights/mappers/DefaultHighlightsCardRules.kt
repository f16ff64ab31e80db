/*
 * Holds the default rules the highlights mapper uses to vet and read cards. A card needs a
 * non-empty identifier and a template string that maps to a known numeric id. Flight params are
 * checked for their required outbound and return fields, and title, subtitle and copy text are
 * picked with fallbacks. It is a stateless singleton, so one instance serves every caller.
 */
package com.valraren.tda.components.highlights.mappers

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.tda.components.highlights.data.FlightHighlightsCardParams
import com.valraren.tda.components.highlights.data.HighlightsCard

object DefaultHighlightsCardRules : HighlightsCardRules {

    override fun isValidCard(card: HighlightsCard): Boolean = !card.identifier.isNullOrEmpty()

    override fun isValidTemplate(card: HighlightsCard): Boolean {
        // A null or blank template fails before the lookup; any other string passes only if
        // getTemplateId knows it.
        val templateId = card.template?.takeUnless { it.isBlank() } ?: return false
        return getTemplateId(templateId) != -1
    }

    /**
     * Unknown names give -1, which isValidTemplate treats as invalid; WEATHER_TEMPLATE and
     * CLIMATE_TEMPLATE share id 2.
     */
    override fun getTemplateId(template: String): Int = when (template) {

        "CAROUSEL_TOP_BUTTON_TEMPLATE" -> 10
        "CAROUSEL_BOTTOM_BUTTON_TEMPLATE" -> 11
        "CAROUSEL_TOP_BUTTON_MINI_TEMPLATE" -> 13
        "CAROUSEL_RECENT_SEARCHES_TEMPLATE" -> 17
        "TOP_TEXT_IMAGE_TEMPLATE" -> 16
        "BOTTOM_TEXT_IMAGE_TEMPLATE" -> 15

        "TALL_IMAGE_TEMPLATE" -> 7
        "BIG_IMAGE_TEMPLATE" -> 6
        "SMALL_IMAGE_TEMPLATE" -> 5
        "PHOTO_GALLERY_TEMPLATE" -> 19

        "CTA_STYLE_TEMPLATE" -> 8
        "PROMOTION_BANNER_TEMPLATE" -> 9

        "WEATHER_TEMPLATE", "CLIMATE_TEMPLATE" -> 2
        "FLIGHTS_TEMPLATE" -> 1

        "TEXT_ONLY_TEMPLATE" -> 3
        "COUNTDOWN_TEMPLATE" -> 0
        "SALES_COUNTDOWN_TEMPLATE" -> 18
        "SEARCH_TABS_TEMPLATE" -> 12
        "MULTI_CARD_TEMPLATE" -> 14

        else -> -1
    }

    override fun hasRequiredOutboundParams(params: FlightHighlightsCardParams): Boolean =
        params.arrivalAirportName != null &&
            params.arrivalAirportCode != null &&
            params.arrivalTime != null

    override fun hasRequiredReturnParams(params: FlightHighlightsCardParams): Boolean =
        params.departureAirportName != null &&
            params.departureAirportCode != null &&
            params.departureDate != null &&
            params.departureTime != null

    /**
     * The actual arrival time wins when present, else arrivalTime; both null gives null.
     */
    override fun getTitle(params: FlightHighlightsCardParams): String? = params.actualArrivalTime
        ?: params.arrivalTime

    override fun getSubtitle(params: FlightHighlightsCardParams): String? = params.actualDepartureTime
        ?: params.departureTime

    /**
     * Id 7, which is TALL_IMAGE_TEMPLATE in the table above, returns the layout theme, and that
     * may be null; every other id returns the copy, or an empty string when layout or copy is
     * null.
     */
    override fun getLayoutText(templateId: Int, card: HighlightsCard): String? = if (templateId == 7) {
        card.layout?.theme
    } else {
        card.layout?.copy.orEmpty()
    }

    override fun getFirstAccommodation(
        booking: Booking?
    ): Accommodation? = booking?.productDetails?.accommodations?.firstOrNull()

}
