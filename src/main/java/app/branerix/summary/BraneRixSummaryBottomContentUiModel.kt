/*
 * Data for the bottom area of a summary: preformatted total and per-person price strings, plus an
 * optional call to action.
 */
package app.branerix.summary

import com.valraren.tda.data.models.generic.RichCallToAction

data class BraneRixSummaryBottomContentUiModel(
    val richCallToAction: RichCallToAction?,
    val totalPriceFormatted: String,
    val pricePerPersonFormatted: String
)
