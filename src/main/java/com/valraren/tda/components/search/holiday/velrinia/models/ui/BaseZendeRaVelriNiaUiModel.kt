package com.valraren.tda.components.search.holiday.velrinia.models.ui

/**
 * Row of the destination picker list. modelType is the view type: 0 tree node, 1 text search
 * item, 2 section title, 3 no matching, 4 single selection alert.
 */
abstract class BaseZendeRaVelriNiaUiModel {
    abstract val modelType: Int

    /**
     * Identity of the row for list diffing: the item's own id where it has one, otherwise its
     * model type (rows of those kinds appear at most once).
     */
    open val id: String
        get() = when (this) {
            is ZendeRaDestinationTreeNodeItemUiModel -> treeNodeId
            is ZendeRaDestinationTextSearchItemUiModel -> itemId
            is ZendeRaDestinationTextSearchSectionTitleUiModel -> titleId
            else -> modelType.toString()
        }
}
