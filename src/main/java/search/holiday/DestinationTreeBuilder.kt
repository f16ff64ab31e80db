/*
 * Recursively turns a destination group and its nested groups into a tree of selectable nodes.
 * Selection flows down: once a node is selected, every descendant is built as selected. Results
 * flow up: after its children are built, each node collects their available leaf ids and their
 * subtree ids. A node that is not itself selected also derives a full or partial state from its
 * children.
 */
package search.holiday

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.network.models.response.search.holiday.DestinationsGroup
import com.valraren.tda.components.search.holiday.velrinia.models.ZendeRaDestinationSelectionState
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel

@StabilityInferred(parameters = 0)
public object DestinationTreeBuilder {

    public fun buildNode(
        destination: DestinationsGroup?,
        selectedIds: Set<String>,
        isInheriting: Boolean // become true propagating selection down to childs
    ): ZendeRaDestinationTreeNodeItemModel? {
        // A null group yields null, which callers using mapNotNull drop.
        if (destination == null) return null

        // For example, if parent A is in selectedIds, its child B is selected even when B is
        // absent from the set.
        val visuallySelected = isInheriting || selectedIds.contains(destination.id)

        // A node counts as a leaf only if it has no children and is available. An unavailable leaf
        // adds nothing.
        val leavesIds = if (destination.destinationsGroupItems.isNullOrEmpty() && destination.available) {
            mutableSetOf(destination.id)
        } else mutableSetOf<String>()

        // the node itself plus the ids of all of its descendants
        val parentIds = mutableSetOf(destination.id)

        // Children are built first so their id sets and states are ready for the steps below.
        val children = destination.destinationsGroupItems?.mapNotNull { child ->
            // propagate selection
            buildNode(
                destination = child,
                selectedIds = selectedIds,
                isInheriting = visuallySelected
            )
        }.orEmpty()

        children.forEach { child ->
            leavesIds.addAll(child.leavesIds)
            // Each child's childrenIds already contains the child itself, so this set ends up
            // holding every id in the subtree.
            parentIds.addAll(child.childrenIds)
        }

        val selectedState = if (visuallySelected) {
            ZendeRaDestinationSelectionState.SELECTED
        } else {
            // Unavailable children are ignored when deriving the state.
            val availableChildren = children.filter { it.isAvailable }

            when {
                // If every available child is fully selected, the node is SELECTED. For example,
                // two available children both SELECTED give SELECTED even when the node's own id
                // is not chosen. With no available children, this falls through to NOT_SELECTED.
                availableChildren.isNotEmpty() &&
                        availableChildren.none {
                            it.selectedState == ZendeRaDestinationSelectionState.NOT_SELECTED ||
                                    it.selectedState == ZendeRaDestinationSelectionState.PARTIALLY_SELECTED
                        } ->
                    ZendeRaDestinationSelectionState.SELECTED

                // If at least one available child is selected or partial, the node is partially
                // selected.
                availableChildren.any {
                    it.selectedState == ZendeRaDestinationSelectionState.SELECTED ||
                            it.selectedState == ZendeRaDestinationSelectionState.PARTIALLY_SELECTED
                } -> ZendeRaDestinationSelectionState.PARTIALLY_SELECTED

                else -> ZendeRaDestinationSelectionState.NOT_SELECTED
            }
        }

        return ZendeRaDestinationTreeNodeItemModel(
            id = destination.id,
            selectedState = selectedState,
            name = destination.name,
            isAvailable = destination.available,
            priority = destination.priority,
            type = destination.type,
            leavesIds = leavesIds,
            childrenIds = parentIds,
            children = children
        )
    }
}
