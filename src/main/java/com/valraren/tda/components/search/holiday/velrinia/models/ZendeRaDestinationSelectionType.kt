package com.valraren.tda.components.search.holiday.velrinia.models

/**
 * How a destination was chosen: from the tree list, or from the text-search results.
 */
enum class ZendeRaDestinationSelectionType {
    LIST,
    SEARCH_QUERY,
}
