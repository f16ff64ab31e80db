package com.valraren.tda.components.search.results.list.models.ui

/**
 * The header row above the results, showing a single title line.
 */
data class ZendeRaListResultsHeaderUiModel(
    val title: String,
)
