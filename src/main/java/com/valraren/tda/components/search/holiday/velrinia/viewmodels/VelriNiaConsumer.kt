/*
 * Writes stream results into the view model, with a numeric type choosing the callback. Types 1,
 * 3, 5 and 10, and any type outside 0 to 13, call showError. Types 0, 7 and 8 clear the error
 * state. The remaining types cast the received value to the shape their stream emits. They then
 * push it into destinationData, treeNodes, pickerItems, bubbleItems, selectionLimitState or
 * doneButtonState.
 */
package com.valraren.tda.components.search.holiday.velrinia.viewmodels

import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.clearState
import com.valraren.tda.landetec.base.state.setIdle
import com.valraren.tda.components.search.holiday.velrinia.models.data.BaseZendeRaDestinationDataModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectedDestinationModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectionInFlatStructureOutputModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectionInTreeNodesOutputModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationDoneButtonUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationSelectionLimitReachedUiModel
import io.reactivex.functions.Consumer

/**
 * Success, error and subscription callbacks of the picker's streams; [type] selects the callback.
 */
internal class VelriNiaConsumer(
    private val viewModel: ZendeRaVelriNiaViewModel,
    private val type: Int
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (type) {
            0 -> {
                viewModel.errorState.clearState()
            }
            1 -> {
                viewModel.showError()
            }
            // Tree-node output without multi selection sets the error state to idle. With multi
            // selection, a non-selectable output only sets isLoading to true. Otherwise newList
            // replaces destinationData.
            2 -> {
                val outputModel = t as ZendeRaDestinationSelectionInTreeNodesOutputModel
                if (!outputModel.isMultiSelectionAllowed) {
                    viewModel.errorState.setIdle()
                } else if (!outputModel.isSelectable) {
                    viewModel.isLoading.value = true
                } else {
                    viewModel.destinationData.value = outputModel.newList
                }
            }
            3 -> {
                viewModel.showError()
            }
            4 -> {
                // Flat-structure output without multi selection only sets the error state to idle.
                // Otherwise treeNodes is written before destinationData.
                val outputModel = t as ZendeRaDestinationSelectionInFlatStructureOutputModel
                if (!outputModel.isMultiSelectionAllowed) {
                    viewModel.errorState.setIdle()
                } else {
                    viewModel.treeNodes.value = outputModel.treeNodes
                    viewModel.destinationData.value = outputModel.flatStructure
                }
            }
            5 -> {
                viewModel.showError()
            }
            6 -> {
                viewModel.destinationData.value = t as List<BaseZendeRaDestinationDataModel>
            }
            7 -> {
                viewModel.errorState.clearState()
            }
            8 -> {
                viewModel.errorState.clearState()
            }
            9 -> {
                // This cast checks only that t is a List, and element types are not verified at
                // runtime.
                viewModel.pickerItems.value = t as List<Nothing>
            }
            10 -> {
                viewModel.showError()
            }
            11 -> {
                viewModel.selectionLimitState.value = t as ZendeRaDestinationSelectionLimitReachedUiModel
            }
            12 -> {
                viewModel.bubbleItems.value = t as List<Nothing>
            }
            13 -> {
                // Type 13 receives the Pair built by SelectionPairFunction type 1. For example,
                // (true, empty set) gives a done button with multi selection on and false for
                // set.isNotEmpty(), and it clears the selected destinations.
                val pair = t as Pair<Boolean, Set<ZendeRaDestinationSelectedDestinationModel>>
                val isMultiSelectionAllowed = pair.first
                val set = pair.second
                viewModel.doneButtonState.value = ZendeRaDestinationDoneButtonUiModel(
                    isMultiSelectionAllowed,
                    set.isNotEmpty(),
                    viewModel.uiModelsMapper.stringProvider
                        .getString(R.string.Action_label_done)
                )
                // selectedDestinations is written after doneButtonState has been set.
                viewModel.selectedDestinations.value = set
            }
            else -> {
                viewModel.showError()
            }
        }
    }
}
