/*
 * Holds the state of a searchable item list that may be single- or multi-select, seeded from a
 * model stored in the saved state under the fragment's extras key. The state flow is built once in
 * init. clearSelection and updateInitialResultsState change the items of that list in place and
 * then publish a copy with a recomputed hasSelectedItems flag. saveSelection rebuilds a model from
 * the current state, keeps the key of the saved model, and sends it through the channel.
 */
package com.valraren.tda.components.fields.compose.search.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valraren.tda.components.fields.compose.search.fragment.FieldsSearchFragment
import com.valraren.tda.components.fields.compose.search.uistate.FieldsSearchItem
import com.valraren.tda.components.fields.compose.search.uistate.FieldsSearchUiModel
import com.valraren.tda.components.fields.compose.search.uistate.FieldsSearchUiState
import com.valraren.tda.components.fields.compose.search.uistate.SearchConfig
import fields.search.FieldsSearchChannel
import fields.search.FieldsSearchSender
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FieldsSearchViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The sender is the channel object itself rather than an injected instance, so every view
     * model sends to the same channel.
     */
    private val repository: FieldsSearchSender = FieldsSearchChannel

    private val uiState: MutableStateFlow<FieldsSearchUiState>

    /**
     * Without a saved model the screen starts empty, with a blank title and hint and in
     * single-select mode. hasSelectedItems is derived from the items, so a saved list with any
     * selected item starts with the flag set.
     */
    init {
        val uiModel = getSavedModel()
        val itemsList = uiModel?.items ?: emptyList()
        val title = uiModel?.title ?: ""
        val searchHint = uiModel?.searchHint ?: ""
        val searchConfig = uiModel?.searchConfig ?: SearchConfig.SINGLE_SELECT
        val hasSelection = itemsList.any { it.isSelected }
        uiState = MutableStateFlow(
            FieldsSearchUiState(
                itemsList = itemsList,
                searchHint = searchHint,
                title = title,
                hasSelectedItems = hasSelection,
                searchConfig = searchConfig
            )
        )
    }

    private fun getSavedModel() =  savedStateHandle.get<FieldsSearchUiModel>(FieldsSearchFragment.EXTRAS_KEY)

    fun getUiStateFlow() = uiState.asStateFlow()

    fun saveSelection()  {
        viewModelScope.launch {
            // The key is read from the saved model because the UI state does not carry it.
            val callKey = getSavedModel()?.key.orEmpty()
            val currentUiState = getUiStateFlow().value
            val updatedModel = FieldsSearchUiModel(
                items = currentUiState.itemsList,
                searchConfig = currentUiState.searchConfig,
                title = currentUiState.title,
                searchHint = currentUiState.searchHint,
                key = callKey
            )
            repository.send(updatedModel)
        }
    }

    /**
     * Deselects every item in place and reports no selection, so the screen is reset.
     */
    fun clearSelection() {
        val currentItemsList = getUiStateFlow().value.itemsList
        currentItemsList.forEach { item -> item.isSelected = false }
        uiState.update { getUiStateFlow().value.copy(itemsList = currentItemsList, hasSelectedItems = false) }
    }

    fun updateInitialResultsState(searchResultItem: FieldsSearchItem) {
        viewModelScope.launch {
            val currentItemsList = getUiStateFlow().value.itemsList
            if (getUiStateFlow().value.searchConfig == SearchConfig.SINGLE_SELECT) {
                // In single-select mode only the item whose key matches ends up selected. For
                // example, if A is selected and B is picked, only B stays selected.
                currentItemsList.forEach { item -> item.isSelected = item.key == searchResultItem.key }
            } else {
                // In multi-select mode only the matching item changes, taking the flag it was
                // given. An unknown key changes nothing.
                currentItemsList.firstOrNull { item -> item.key == searchResultItem.key }?.isSelected = searchResultItem.isSelected
            }
            val hasSelection = currentItemsList.any { it.isSelected }
            uiState.update { getUiStateFlow().value.copy(itemsList = currentItemsList, hasSelectedItems = hasSelection) }
        }
    }
}
