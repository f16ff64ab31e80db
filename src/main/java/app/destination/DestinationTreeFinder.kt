package app.destination

import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel

object DestinationTreeFinder {
    /**
     * Recursively finds a destination with the given ID in the destination tree.
     * Searches depth-first through the tree structure to locate the target node.
     *
     * @param treeNodes The tree of destinations to search through
     * @param itemId The ID of the destination to find
     * @return The found destination tree node, or null if not found
     */
    fun findNodeById(
        treeNodes: List<ZendeRaDestinationTreeNodeItemModel>,
        itemId: String
    ): ZendeRaDestinationTreeNodeItemModel? {
        // First check if any nodes in the current list match the target ID
        val foundDestination = treeNodes.find { it.id == itemId }
        // A match among siblings wins before any subtree is searched, so a shallower node beats a
        // deeper one with the same id.
        if (foundDestination != null) {
            return foundDestination
        }
        // If not found at this level, recursively search children
        treeNodes.forEach { treeNode ->
            val found = findNodeById(treeNode.children, itemId)
            // The first subtree with a match ends the search. An empty list returns null.
            if (found != null) {
                return found
            }
        }
        // Node not found in this subtree
        return null
    }
}
