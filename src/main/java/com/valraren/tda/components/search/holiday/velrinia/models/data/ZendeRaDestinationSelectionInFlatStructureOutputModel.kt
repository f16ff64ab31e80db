/*
 * Result pairing a flat destination list with tree nodes; by default both lists are empty and
 * multi-selection is off.
 */
package com.valraren.tda.components.search.holiday.velrinia.models.data

data class ZendeRaDestinationSelectionInFlatStructureOutputModel(
    val isMultiSelectionAllowed: Boolean = false,
    val flatStructure: List<BaseZendeRaDestinationDataModel> = emptyList(),
    val treeNodes: List<ZendeRaDestinationTreeNodeItemModel> = emptyList(),
)
