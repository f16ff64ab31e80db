/*
 * Read-only record of one chosen destination; every field has a default, with the selection type
 * defaulting to LIST, so it can be built with no arguments.
 */
package com.valraren.tda.components.search.holiday.velrinia.models.data

import com.valraren.tda.components.search.holiday.velrinia.models.ZendeRaDestinationSelectionType

data class ZendeRaDestinationSelectedDestinationModel(
    val id: String = "",
    val name: String = "",
    val leavesIds: Set<String> = emptySet(),
    val childrenIds: Set<String> = emptySet(),
    val selectionType: ZendeRaDestinationSelectionType = ZendeRaDestinationSelectionType.LIST,
)
