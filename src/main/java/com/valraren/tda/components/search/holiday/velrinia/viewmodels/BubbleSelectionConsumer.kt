/*
 * Applies the result of a bubble-removal stream to the view model. It writes the new destination
 * list, and for a non-zero type the new tree nodes as well, into live data. Then it calls
 * removeSelectedDestination with the bubble model and tree node list it was built with.
 */
package com.valraren.tda.components.search.holiday.velrinia.viewmodels

import com.valraren.tda.components.search.holiday.velrinia.models.data.BaseZendeRaDestinationDataModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationBubblesListItemUiModel
import io.reactivex.functions.Consumer

internal class BubbleSelectionConsumer(
    private val viewModel: ZendeRaVelriNiaViewModel,
    private val model: ZendeRaDestinationBubblesListItemUiModel,
    private val treeNodeList: List<ZendeRaDestinationTreeNodeItemModel>,
    private val type: Int
) : Consumer<Any> {

    override fun accept(t: Any) {
        // Type 0 expects a plain destination list and any other type expects a Pair of
        // destinations and tree nodes. A value of the other shape fails the cast with
        // ClassCastException.
        when (type) {
            0 -> {
                viewModel.destinationData.value = t as List<BaseZendeRaDestinationDataModel>
                viewModel.removeSelectedDestination(model, treeNodeList)
            }
            else -> {
                val pair = t as Pair<List<BaseZendeRaDestinationDataModel>, List<ZendeRaDestinationTreeNodeItemModel>>
                val destinations = pair.first
                val treeNodes = pair.second
                viewModel.destinationData.value = destinations
                viewModel.treeNodes.value = treeNodes
                viewModel.removeSelectedDestination(model, treeNodeList)
            }
        }
    }
}
