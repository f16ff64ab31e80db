/*
 * Holds the selected filter strings and a flag for whether filters are in use, as one immutable
 * value.
 */
package com.valraren.tda.components.filters

data class FilterEvent(
    val selectedFilters: List<String>,
    val isUsingFilters: Boolean
)
