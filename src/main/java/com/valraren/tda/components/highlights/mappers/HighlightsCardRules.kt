/*
 * Declares the validation and extraction rules that HighlightsMapper consults through its
 * cardRules field, so the template table, required flight fields and text fallbacks can be swapped
 * as one set. In the default rules getTemplateId returns -1 for an unknown template, and
 * isValidTemplate relies on that.
 */
package com.valraren.tda.components.highlights.mappers

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.tda.components.highlights.data.FlightHighlightsCardParams
import com.valraren.tda.components.highlights.data.HighlightsCard

interface HighlightsCardRules {
    fun isValidCard(card: HighlightsCard): Boolean
    fun isValidTemplate(card: HighlightsCard): Boolean
    fun getTemplateId(template: String): Int
    fun hasRequiredOutboundParams(params: FlightHighlightsCardParams): Boolean
    fun hasRequiredReturnParams(params: FlightHighlightsCardParams): Boolean
    fun getTitle(params: FlightHighlightsCardParams): String?
    fun getSubtitle(params: FlightHighlightsCardParams): String?
    fun getLayoutText(templateId: Int, card: HighlightsCard): String?
    fun getFirstAccommodation(booking: Booking?): Accommodation?
}
