package com.valraren.tda.components.search.results.map.models

/**
 * Keeps all the data necessary to display a filter badge or header section.
 *
 * @param isVisible Indicates if the filter badge or header section should be visible.
 * @param title The title text for the filter badge or header section.
 * @param badgeText The text to display on the filter badge.
 */
data class ZendeRaMapResultsFilterUiModel(
    val isVisible: Boolean = false,
    val title: String? = null,
    val badgeText: String? = null
)
