package com.valraren.tda.components.search.results.list.models.ui

import com.valraren.tda.data.models.search.holiday.config.SelectionItem

/**
 * The "edit search" bar on top of the results: the chosen destinations (or, when there are none,
 * destinationPlaceHolderText), a summary line of dates and guests, and the edit button's label.
 */
data class ZendeRaListResultsEditContainerUiModel(
    val destination: List<SelectionItem>,
    val destinationPlaceHolderText: String,
    val description: String,
    val textButton: String,
)
