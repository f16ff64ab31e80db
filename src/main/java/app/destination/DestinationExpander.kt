package app.destination

import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel

object DestinationExpander {
    fun expandNodes(
        listOfDestinations: List<ZendeRaDestinationTreeNodeItemModel>,
        id: String,
        forceCollapse: Boolean
    ): List<ZendeRaDestinationTreeNodeItemModel> {
        // Returns rebuilt copies, and only the node with the matching id toggles. Expanding it
        // leaves its descendants as they were, while collapsing it collapses all of them. An
        // unknown id rebuilds the tree unchanged.
        return listOfDestinations.map { destination ->
            val newExpandedState = when {
                // If this is the target destination, toggle its expanded state
                destination.id == id -> !destination.isExpanded
                // If we're forcing collapse, or a parent was toggled, collapse all other nodes
                forceCollapse -> false
                // Otherwise the current expanded state is kept
                else -> destination.isExpanded
            }
            // Children are rebuilt for every node, since the target may sit at any depth.
            destination.copy(
                isExpanded = newExpandedState,
                children = expandNodes(
                    listOfDestinations = destination.children,
                    id = id,
                    // Force collapse if:
                    // 1. This node was explicitly collapsed (newExpandedState = false and it's the target)
                    // 2. Any ancestor node was force collapsed (forceCollapse = true)
                    // This ensures that when a node is collapsed, all its descendants are also collapsed
                    forceCollapse = (newExpandedState == false && destination.id == id) ||
                        forceCollapse
                )
            )
        }
    }
}
