/*
 * Success callback for a retry stream that writes reloaded data back into the view model and then
 * clears the error state. Type 0 receives a nullable destination list and may keep the list
 * already shown. Any other type receives a Pair of destinations and selected destinations and also
 * restores the query text from the saved state handle.
 */
package com.valraren.tda.components.search.holiday.velrinia.viewmodels

import com.valraren.tda.landetec.base.state.clearState
import com.valraren.tda.components.search.holiday.velrinia.models.data.BaseZendeRaDestinationDataModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectedDestinationModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class RetrySuccessConsumer(
    private val retryInvoked: Ref.BooleanRef,
    private val viewModel: ZendeRaVelriNiaViewModel,
    private val initialThrowable: Ref.ObjectRef<Throwable>,
    private val type: Int
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (type) {
            0 -> {
                val newDestinations = t as List<BaseZendeRaDestinationDataModel>?
                val currentDestinationList =
                    viewModel.destinationData.value?.filterIsInstance<ZendeRaDestinationTreeNodeItemModel>()
                        .orEmpty()
                // A null result yields no tree nodes, so it takes the write branch and
                // destinationData becomes null.
                val nullableTreeNodes = newDestinations?.filterIsInstance<ZendeRaDestinationTreeNodeItemModel>()
                val newTreeNodes = nullableTreeNodes.orEmpty()
                // Keep an already loaded tree unless the new list brings no tree nodes of its own
                if (newTreeNodes.isEmpty() || (newTreeNodes.isNotEmpty() && currentDestinationList.isEmpty())) {
                    // Worked cases: new tree nodes with an empty current tree replace the list,
                    // and new tree nodes with an existing tree leave destinationData unchanged.
                    viewModel.destinationData.value = newDestinations
                }
                // The error state is cleared whether or not the list was replaced.
                viewModel.errorState.clearState()
            }
            else -> {
                val pair = t as Pair<List<BaseZendeRaDestinationDataModel>, Set<ZendeRaDestinationSelectedDestinationModel>>
                viewModel.destinationData.value = pair.first
                viewModel.selectedDestinations.value = pair.second
                // An empty query is used when nothing is stored under QUERY_TEXT.
                viewModel.queryText.value = viewModel.savedStateHandle.get<String>("QUERY_TEXT") ?: ""
                viewModel.errorState.clearState()
            }
        }
    }
}
