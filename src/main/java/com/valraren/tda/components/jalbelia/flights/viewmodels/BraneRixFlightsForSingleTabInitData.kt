/*
 * Holds one tab's starting data: the first-page cards, the page count and page size, the tab's ISO
 * date and currency, and the selected card, which is the only property that can be reassigned.
 */
package com.valraren.tda.components.jalbelia.flights.viewmodels

import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.data.models.generic.Currency

internal data class BraneRixFlightsForSingleTabInitData(
    val listOfFlightsForFirstPage: List<BaseJalbeLiaSectionCardUiModel>,
    val numOfPages: Int,
    val numOfResultsPerPage: Int,
    val isoDateForTab: String,
    var selectedItem: BaseJalbeLiaSectionCardUiModel,
    val currency: Currency,
)
