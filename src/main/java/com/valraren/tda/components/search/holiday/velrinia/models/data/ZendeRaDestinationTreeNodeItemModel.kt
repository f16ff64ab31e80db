/*
 * Holds one node of a destination tree, with selection state, availability, priority and
 * expansion, and nests child nodes of this same type.
 */
package com.valraren.tda.components.search.holiday.velrinia.models.data

import com.valraren.tda.components.search.holiday.velrinia.models.ZendeRaDestinationSelectionState

/**
 * With all defaults, a node is unselected, unavailable, collapsed and childless; the id sets are
 * kept apart from the children list.
 */
data class ZendeRaDestinationTreeNodeItemModel(
    val id: String = "",
    val selectedState: ZendeRaDestinationSelectionState = ZendeRaDestinationSelectionState.NOT_SELECTED,
    val name: String = "",
    val isAvailable: Boolean = false,
    val priority: Int = 0,
    val type: String = "",
    val isExpanded: Boolean = false,
    val leavesIds: Set<String> = emptySet(),
    val childrenIds: Set<String> = emptySet(),
    val children: List<ZendeRaDestinationTreeNodeItemModel> = emptyList()
): BaseZendeRaDestinationDataModel()
