package app.destination

import com.valraren.tda.components.search.holiday.velrinia.models.ZendeRaDestinationSelectionState
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel

object SelectionStateUpdater {
    /**
     * Toggles the clicked node and rebuilds the tree bottom-up. Call it with isAncestorSelected
     * false. parentStateWasChangedTo is only read for nodes beneath the clicked one.
     */
    fun updateSelectionStates(
        listOfDestinations: List<ZendeRaDestinationTreeNodeItemModel>,
        destinationId: String,
        isAncestorSelected: Boolean,
        parentStateWasChangedTo: ZendeRaDestinationSelectionState
    ): List<ZendeRaDestinationTreeNodeItemModel> {
        return listOfDestinations.map { listItem ->
            val itemIsTheSelectedItem = listItem.id == destinationId
            // True for the clicked node and everything beneath it, whether it was selected or
            // cleared.
            val newAncestorStateSelected = itemIsTheSelectedItem || isAncestorSelected

            // The clicked node hands its toggled state down, other nodes hand down their parent's
            val childrenStateChangedTo = if (itemIsTheSelectedItem) {
                // A PARTIALLY_SELECTED node becomes SELECTED when clicked.
                when (listItem.selectedState) {
                    ZendeRaDestinationSelectionState.SELECTED ->
                        ZendeRaDestinationSelectionState.NOT_SELECTED
                    else -> ZendeRaDestinationSelectionState.SELECTED
                }
            } else {
                parentStateWasChangedTo
            }
            // Children are updated first so this node's state derives from their new states.
            val newChildStates = updateSelectionStates(
                listOfDestinations = listItem.children,
                destinationId = destinationId,
                isAncestorSelected = newAncestorStateSelected,
                parentStateWasChangedTo = childrenStateChangedTo
            )

            // Inside the clicked subtree every node takes the new state, unavailable ones
            // included, because that branch comes before the availability check.
            val newSelectionState = when {
                // If this is the clicked node, toggle its state between NOT_SELECTED and SELECTED
                itemIsTheSelectedItem -> when (listItem.selectedState) {
                    ZendeRaDestinationSelectionState.SELECTED ->
                        ZendeRaDestinationSelectionState.NOT_SELECTED
                    else -> ZendeRaDestinationSelectionState.SELECTED
                }

                // Descendants of the clicked node take the state it was changed to
                isAncestorSelected -> parentStateWasChangedTo
                // Unavailable nodes keep their current state
                !listItem.isAvailable -> listItem.selectedState
                else -> {
                    // Determine state based on children's states
                    when {
                        // All available children are selected -> SELECTED
                        newChildStates.filter { it.isAvailable }.isNotEmpty() &&
                            newChildStates.filter { it.isAvailable }.none {
                                it.selectedState == ZendeRaDestinationSelectionState.NOT_SELECTED ||
                                    it.selectedState == ZendeRaDestinationSelectionState.PARTIALLY_SELECTED
                            } -> {
                            // Unavailable children are ignored, so children [SELECTED, unavailable
                            // NOT_SELECTED] give SELECTED.
                            ZendeRaDestinationSelectionState.SELECTED
                        }
                        // Any available child is selected or partially selected -> PARTIALLY_SELECTED
                        newChildStates.isNotEmpty() &&
                            newChildStates.filter { it.isAvailable }.any {
                                it.selectedState == ZendeRaDestinationSelectionState.SELECTED ||
                                    it.selectedState == ZendeRaDestinationSelectionState.PARTIALLY_SELECTED
                            } -> {
                            ZendeRaDestinationSelectionState.PARTIALLY_SELECTED
                        }
                        // Children present but no available child selected -> NOT_SELECTED
                        newChildStates.isNotEmpty() -> {
                            // This is also reached when every child is unavailable, whatever their
                            // states.
                            ZendeRaDestinationSelectionState.NOT_SELECTED
                        }
                        else -> listItem.selectedState
                    }
                }
            }
            // Nodes outside the clicked path are recomputed too, so any available parent is
            // realigned with its children.
            listItem.copy(
                selectedState = newSelectionState,
                children = newChildStates
            )
        }
    }
}
