package app.search.velrinia

import app.destination.DestinationFinderHolder
import app.destination.SelectionStateHolder
import app.state2.StateBundle
import com.valraren.tda.components.search.holiday.velrinia.models.ZendeRaDestinationSelectionState
import com.valraren.tda.components.search.holiday.velrinia.models.data.BaseZendeRaDestinationDataModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel
import io.reactivex.Single
import kotlin.Pair

class ZendeRaDestinationLoader(
    private val selectionRepository: StateBundle,
    private val destinationDataSource: DestinationFinderHolder,
    private val treeNodeDataSource: SelectionStateHolder
) {
    /**
     * Toggles the selected item in the current tree (see SelectionStateUpdater) and pairs the top
     * items, with their tree nodes replaced by the updated ones, with the updated tree.
     */
    fun loadDestinationItems(
        currentTopItems: List<BaseZendeRaDestinationDataModel>,
        currentTree: List<ZendeRaDestinationTreeNodeItemModel>,
        selectedItemId: String
    ): Single<Pair<List<BaseZendeRaDestinationDataModel>, List<ZendeRaDestinationTreeNodeItemModel>>> =
        Single.fromCallable {
            val updatedTree = selectionRepository.gateway.updateSelectionStates(
                currentTree, selectedItemId, false, ZendeRaDestinationSelectionState.NOT_SELECTED
            )
            val updatedTopItems = currentTopItems.map { item ->
                if (item is ZendeRaDestinationTreeNodeItemModel) {
                    selectionRepository.events.findNodeById(updatedTree, item.id) ?: item
                } else {
                    item
                }
            }
            Pair(updatedTopItems, updatedTree)
        }

    /**
     * Toggles the tree node with [treeNodeId] (see SelectionStateUpdater) and gives the updated
     * nodes.
     */
    fun toggleTreeNode(
        treeNodes: List<ZendeRaDestinationTreeNodeItemModel>,
        treeNodeId: String
    ): Single<List<BaseZendeRaDestinationDataModel>> =
        Single.fromCallable {
            selectionRepository.gateway.updateSelectionStates(
                treeNodes, treeNodeId, false, ZendeRaDestinationSelectionState.NOT_SELECTED
            )
        }

    /**
     * Toggles the selected item among the given tree nodes, using [treeNodeDataSource].
     */
    fun loadFilteredDestinations(
        selectedDestinations : List<ZendeRaDestinationTreeNodeItemModel>,
        selectedItemId: String
    ) : Single<List<BaseZendeRaDestinationDataModel>> =
        Single.fromCallable {
            treeNodeDataSource.updater.updateSelectionStates(
                selectedDestinations, selectedItemId, false, ZendeRaDestinationSelectionState.NOT_SELECTED
            )
        }
}
