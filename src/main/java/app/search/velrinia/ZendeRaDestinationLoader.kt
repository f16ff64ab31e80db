package app.search.velrinia

import app.destination.DestinationFinderHolder
import app.destination.SelectionStateHolder
import app.state2.StateBundle
import app.dispatch6.SwitchingCallback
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
     * Builds a [Single] from the selection repository, current tree, selected id and top items;
     * the result pairs a top-item list with a tree list.
     */
    fun loadDestinationItems(
        currentTopItems: List<BaseZendeRaDestinationDataModel>,
        currentTree: List<ZendeRaDestinationTreeNodeItemModel>,
        selectedItemId: String
    ): Single<Pair<List<BaseZendeRaDestinationDataModel>, List<ZendeRaDestinationTreeNodeItemModel>>> =
        io.reactivex.internal.operators.single.SingleCreate(
            com.google.firebase.remoteconfig.internal.b_2(selectionRepository, currentTree, selectedItemId, currentTopItems, 6)
        )

    /**
     * Builds a [Single] of destination items from the selected tree nodes and selected id, using
     * [treeNodeDataSource].
     */
    fun loadFilteredDestinations(
        selectedDestinations : List<ZendeRaDestinationTreeNodeItemModel>,
        selectedItemId: String
    ) : Single<List<BaseZendeRaDestinationDataModel>> =
        io.reactivex.internal.operators.single.SingleCreate(
            SwitchingCallback(treeNodeDataSource, selectedDestinations, selectedItemId, 6)
        )
}
