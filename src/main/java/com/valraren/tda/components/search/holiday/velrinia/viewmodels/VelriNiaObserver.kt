/*
 * Observes live data, with three roles chosen by type. Type 0 reacts to a new destination list by
 * starting two config loads. One load maps the list through SelectionPairFunction type 1 into the
 * done button state and selected set via consumer 13. The other flatMaps it through type 0 into
 * picker items via consumer 9. Type 1 maps a limit-reached flag into a UI model, and any other
 * type maps a set of selected destinations into bubble items. Every subscription is added to
 * viewModel.disposables.
 */
package com.valraren.tda.components.search.holiday.velrinia.viewmodels

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.components.search.holiday.velrinia.models.data.BaseZendeRaDestinationDataModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationConfigModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectedDestinationModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Observes the picker's live data; [type] selects which change is handled.
 */
internal class VelriNiaObserver(
    private val viewModel: ZendeRaVelriNiaViewModel,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val newDestinationList = t as List<BaseZendeRaDestinationDataModel>
                // Errors go to consumer 14, which falls to the showError default.
                viewModel.interactor.loadVelriNiaConfig()
                    .map(
                        SelectionPairFunction(viewModel, newDestinationList, 1)
                    )
                    .applySingleSchedulers(viewModel.schedulerProvider)
                    .subscribe(
                        VelriNiaConsumer(viewModel, 13),
                        VelriNiaConsumer(viewModel, 14)
                    ).let { viewModel.disposables.add(it) }
                // The cast lets the Single returned by type 0 act as the flatMap's SingleSource,
                // and this load is a separate subscription from the first one.
                viewModel.interactor.loadVelriNiaConfig()
                    .flatMap(
                        SelectionPairFunction(viewModel, newDestinationList, 0)
                            as Function<ZendeRaDestinationConfigModel, SingleSource<Any>>
                    )
                    .applySingleSchedulers(viewModel.schedulerProvider)
                    .subscribe(
                        VelriNiaConsumer(viewModel, 9),
                        VelriNiaConsumer(viewModel, 10)
                    ).let { viewModel.disposables.add(it) }
                // This runs right after the subscriptions are set up. treeNodes is replaced only
                // when the current list holds tree nodes, so a list without tree nodes keeps the
                // earlier tree.
                viewModel.destinationData.value?.let { list ->
                    val treeNodes = list.filterIsInstance<ZendeRaDestinationTreeNodeItemModel>()
                    if (treeNodes.isNotEmpty()) {
                        viewModel.treeNodes.value = treeNodes
                    }
                }
            }
            1 -> {
                val limitReached = t as Boolean
                // The mapping runs when the Single is subscribed, and consumer 11 stores the
                // result in selectionLimitState.
                Single.fromCallable {
                    viewModel.uiModelsMapper.mapToSelectionLimitReachedUiModel(limitReached)
                }
                    .applySingleSchedulers(viewModel.schedulerProvider)
                    .subscribe(
                        VelriNiaConsumer(viewModel, 11)
                    ).let { viewModel.disposables.add(it) }
            }
            else -> {
                // Other types expect a set of selected destinations, and consumer 12 stores the
                // mapped bubble items.
                val setOfSelectedDestinations = t as Set<ZendeRaDestinationSelectedDestinationModel>
                Single.fromCallable {
                    viewModel.uiModelsMapper.mapToBubbleItems(setOfSelectedDestinations)
                }
                    .applySingleSchedulers(viewModel.schedulerProvider)
                    .subscribe(
                        VelriNiaConsumer(viewModel, 12)
                    ).let { viewModel.disposables.add(it) }
                // isLoading is cleared directly in onChanged, not when the bubble items arrive.
                viewModel.isLoading.value = false
            }
        }
    }
}
