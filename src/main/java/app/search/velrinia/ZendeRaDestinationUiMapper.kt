/*
 * Turns destination data models into the flat list of rows a picker shows, and builds the
 * selected-destination bubbles and the selection-limit message. When any tree nodes are present,
 * buildPickerItems maps them and recurses into expanded nodes, so each node is followed by its
 * visible descendants one level deeper. Otherwise it maps text-search sections into a title row
 * followed by their item rows. The configuration's multi-selection flag drives both clickability
 * and checkbox visibility.
 */
package app.search.velrinia

import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationBubblesListItemUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectedDestinationModel
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.search.holiday.velrinia.models.ZendeRaDestinationSelectionState
import com.valraren.tda.components.search.holiday.velrinia.models.data.BaseZendeRaDestinationDataModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationConfigModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTextSearchSection
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.BaseZendeRaVelriNiaUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationSelectionLimitReachedUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationTextSearchItemUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationTextSearchSectionTitleUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationTreeNodeItemUiModel

/**
 * maps tree items to pickerUI items
 */
class ZendeRaDestinationUiMapper(val stringProvider: StringProvider) {

    /**
     * maps [BaseZendeRaDestinationDataModel] to UI model.
     */
    fun buildPickerItems(
        items: List<BaseZendeRaDestinationDataModel>,
        configModel: ZendeRaDestinationConfigModel,
        level: Int,
    ): List<BaseZendeRaVelriNiaUiModel> {

        // Any tree node in items selects the tree branch; text-search sections and other types in
        // the same list are then dropped.
        val treeNodeItemModels = items.filterIsInstance<ZendeRaDestinationTreeNodeItemModel>()
        return if (treeNodeItemModels.isNotEmpty()) {

            treeNodeItemModels.mapIndexed { index, treeNodeItemModel ->
                val id = treeNodeItemModel.id
                val isAvailable = treeNodeItemModel.isAvailable
                val isSelected = treeNodeItemModel.selectedState
                // Unavailable nodes are never clickable, and with multi-selection every available
                // node is. Otherwise, at level 0 only leaf nodes are clickable, and below level 0
                // every available node is. For example, a single-selection top-level node with
                // children is not clickable, but its child at level 1 is.
                val isItemClickable = when {
                    !treeNodeItemModel.isAvailable -> false
                    configModel.isMultiSelectionAllowed -> true
                    level == 0 && treeNodeItemModel.children.isEmpty() -> true
                    else -> level != 0
                }
                val isMultiSelectionAllowed = configModel.isMultiSelectionAllowed
                val isExpandable = treeNodeItemModel.children.isNotEmpty()
                val isExpanded = treeNodeItemModel.isExpanded
                // Only top-level rows after the first get a divider, so the first row and all
                // nested rows have none.
                val shouldHaveTopDivider = level == 0 && index != 0
                val name = treeNodeItemModel.name

                val mappedItem = ZendeRaDestinationTreeNodeItemUiModel(
                    treeNodeId =

                    id,
                    isAvailable = isAvailable,
                    selectedState = isSelected,
                    isClickable = isItemClickable,
                    isSelectedCheckboxVisible = isMultiSelectionAllowed,
                    isExpandable = isExpandable,
                    isExpanded = isExpanded,
                    showTopDivider = shouldHaveTopDivider,
                    name = name,
                    levelInTreeNodeStructure = level
                )

                // The row is followed by its children mapped at level + 1 only when it is
                // expanded, giving a depth-first order; a collapsed node hides its whole subtree,
                // whatever the children's own expanded state.
                listOf(mappedItem).plus(
                   if (treeNodeItemModel.isExpanded) {
                       buildPickerItems(
                           items = treeNodeItemModel.children,
                           configModel = configModel,
                           level = level + 1
                       )
                   } else {
                       emptyList()
                   }
                )
            }.flatten()
        }
        else {

            // Reached only when items hold no tree nodes; each section contributes its title row
            // and then one row per item, in the given order, and an empty section still yields its
            // title.
            items.filterIsInstance<ZendeRaDestinationTextSearchSection>()
                .map { searchTermDataModel ->
                    listOf(
                        ZendeRaDestinationTextSearchSectionTitleUiModel(
                            titleId = searchTermDataModel.id,
                            name = searchTermDataModel.name
                        )
                    ).plus(
                        searchTermDataModel.items
                            .map {
                                // Item selection comes straight from the data model; the checkbox
                                // shows only under multi-selection, as for tree rows.
                                ZendeRaDestinationTextSearchItemUiModel(
                                    itemId = it.id,
                                    name = it.name,
                                    isSelected = it.isSelected,
                                    isSelectedCheckboxVisible = configModel.isMultiSelectionAllowed
                                )
                            }
                    )
                }.flatten()
        }
    }

    /**
     * One removable bubble per selected destination, in the set's iteration order.
     */
    fun mapToBubbleItems(
        selectedDestinations: Set<ZendeRaDestinationSelectedDestinationModel>
    ): List<ZendeRaDestinationBubblesListItemUiModel> =
        selectedDestinations.map { ZendeRaDestinationBubblesListItemUiModel(itemId = it.id, name = it.name) }

    /**
     * The limit message is shown only while the selection limit is reached.
     */
    fun mapToSelectionLimitReachedUiModel(limitReached: Boolean) =
        ZendeRaDestinationSelectionLimitReachedUiModel(
            isVisible = limitReached,
            text = if (limitReached) {
                // The string is fetched only when the message is visible; a hidden message carries
                // an empty text.
                stringProvider.getString(R.string.search_panel_destination_maximum_selected)
            } else {
                ""
            },
        )
}
