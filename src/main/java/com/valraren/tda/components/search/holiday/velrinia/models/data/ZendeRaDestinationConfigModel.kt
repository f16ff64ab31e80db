/*
 * Read-only holder of destination-selection settings; as a data class it gets value equality and
 * copy().
 */
package com.valraren.tda.components.search.holiday.velrinia.models.data

data class ZendeRaDestinationConfigModel(
    val isMultiSelectionAllowed: Boolean,
    val maximumSelectionAllowed: Int,
    val minChar: Int,
    val isGroupIdSupported: Boolean,
)
