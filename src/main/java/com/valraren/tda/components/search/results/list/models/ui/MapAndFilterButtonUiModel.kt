/*
 * Holds a visibility flag, optional map and filter labels and an applied-filter count that
 * defaults to zero.
 */
package com.valraren.tda.components.search.results.list.models.ui

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MapAndFilterButtonUiModel(
    val isVisible: Boolean,
    val mapButtonText: String? = null,
    val filterButtonText: String? = null,
    val appliedFiltersSize: Int = 0,
)
