/*
 * Carries the number of selected filters and a visibility flag.
 */
package com.valraren.tda.components.search.excursion.viewmodels

data class FiltersState(
    val selectedFiltersSize:Int,
    val isVisible:Boolean
)
