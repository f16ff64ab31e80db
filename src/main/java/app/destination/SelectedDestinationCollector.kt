package app.destination

import com.valraren.tda.components.search.holiday.velrinia.models.ZendeRaDestinationSelectionState
import com.valraren.tda.components.search.holiday.velrinia.models.ZendeRaDestinationSelectionType
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectedDestinationModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel

object SelectedDestinationCollector {

    /**
     * Collects the selected destinations from the tree structure.
     * In flat mode a selected node is added as a whole.
     * Otherwise a selected node with children is replaced by the selected destinations among its children.
     * Partially selected nodes are always searched through their children.
     *
     * @param destinations List of destination tree nodes to process
     * @param isFlatMode Whether to use flat mode selection logic
     * @return Set of selected destinations without duplicates
     */
    fun collectSelectedDestinations(
        destinations: List<ZendeRaDestinationTreeNodeItemModel>,
        isFlatMode: Boolean
    ): Set<ZendeRaDestinationSelectedDestinationModel> {
        // This is a set, so equal models reached through different branches are kept once.
        val selectedDestinationModels = mutableSetOf<ZendeRaDestinationSelectedDestinationModel>()
        destinations.forEach { destination ->
            when (destination.selectedState) {
                ZendeRaDestinationSelectionState.SELECTED -> {
                    // Flat mode adds the node without visiting its children.
                    if (isFlatMode) {
                        // In flat mode the selected node itself is collected
                        selectedDestinationModels.add(
                            ZendeRaDestinationSelectedDestinationModel(
                                destination.id,
                                destination.name,
                                destination.leavesIds,
                                destination.childrenIds,
                                ZendeRaDestinationSelectionType.LIST
                            )
                        )
                    } else {
                        // Otherwise only leaves are collected directly, other nodes are broken down into their children
                        if (destination.children.isEmpty()) {
                            selectedDestinationModels.add(
                                ZendeRaDestinationSelectedDestinationModel(
                                    destination.id,
                                    destination.name,
                                    destination.leavesIds,
                                    destination.childrenIds,
                                    ZendeRaDestinationSelectionType.LIST
                                )
                            )
                        } else {
                            // Only selected or partially selected children contribute. For
                            // example, a selected parent whose children are selected leaves A and
                            // B and unselected C yields {A, B}, not the parent.
                            selectedDestinationModels.addAll(
                                collectSelectedDestinations(destination.children, isFlatMode)
                            )
                        }
                    }
                }
                // Partial nodes are never added themselves, in flat mode too.
                ZendeRaDestinationSelectionState.PARTIALLY_SELECTED -> {
                    selectedDestinationModels.addAll(
                        collectSelectedDestinations(destination.children, isFlatMode)
                    )
                }
                else -> {
                    // Do not expand!
                }
            }
        }
        // Empty input gives an empty set.
        return selectedDestinationModels
    }
}
