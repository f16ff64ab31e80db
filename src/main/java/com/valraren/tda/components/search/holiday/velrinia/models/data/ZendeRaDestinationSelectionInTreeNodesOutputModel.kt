/*
 * Result carrying a new destination list plus two flags; by default it is empty, not selectable,
 * and single-selection.
 */
package com.valraren.tda.components.search.holiday.velrinia.models.data

data class ZendeRaDestinationSelectionInTreeNodesOutputModel(
    val isMultiSelectionAllowed: Boolean = false,
    val isSelectable: Boolean = false,
    val newList: List<BaseZendeRaDestinationDataModel> = emptyList(),
)
