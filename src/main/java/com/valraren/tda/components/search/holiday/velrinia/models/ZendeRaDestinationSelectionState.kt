package com.valraren.tda.components.search.holiday.velrinia.models

/**
 * Selection state of a destination tree node: a node with only some of its children selected is
 * partially selected. Stored by name when a tree-node UI model is parcelled.
 */
enum class ZendeRaDestinationSelectionState {
    SELECTED,
    PARTIALLY_SELECTED,
    NOT_SELECTED,
}
