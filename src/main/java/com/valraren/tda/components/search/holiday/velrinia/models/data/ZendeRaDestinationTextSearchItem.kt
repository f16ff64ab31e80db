/*
 * One text-search result row, unselected unless isSelected is passed.
 */
package com.valraren.tda.components.search.holiday.velrinia.models.data

data class ZendeRaDestinationTextSearchItem(
    val id: String = "",
    val name: String = "",
    val isSelected: Boolean = false,
)
