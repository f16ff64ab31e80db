/*
 * Shows a searchable pick list for the items held in FieldsSearchViewModel's state. A remembered
 * search state filters those items by the typed query, and its display mode decides between a
 * no-match screen and the list with a Save button. The state's search config picks a single-select
 * or multi-select list. Every tap is passed to viewModel.updateInitialResultsState, and Save calls
 * saveSelection before onDismiss.
 */
package com.valraren.tda.components.fields.compose.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.R
import com.valraren.tda.components.fields.compose.search.uistate.FieldsSearchItem
import com.valraren.tda.components.fields.compose.search.uistate.FieldsSearchUiState
import com.valraren.tda.components.fields.compose.search.uistate.SearchConfig
import com.valraren.tda.components.fields.compose.search.uistate.SearchDisplay
import com.valraren.tda.components.fields.compose.search.uistate.rememberFieldsSearchState
import com.valraren.tda.components.fields.compose.search.viewmodel.FieldsSearchViewModel
import com.valraren.tda.ui.buttons.PrimaryCtaText
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.textfield.TuiSearchTextField
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import com.valraren.tda.utils.testTag

@Composable
fun FieldsSearchUi(
    viewModel: FieldsSearchViewModel,
    translate: (id: Int) -> String,
    onDismiss: () -> Unit,
) {
    // collectAsState recomposes this screen each time the view model's flow emits a new
    // FieldsSearchUiState.
    val uiState = viewModel.getUiStateFlow().collectAsState()

    // The filter reads the flow's value when it runs, not the uiState captured in this
    // composition, so it always filters the newest list. For example, the query "ber" matches
    // "Berlin" because case is ignored.
    val searchState = rememberFieldsSearchState(
        items = uiState.currentUiState().itemsList,
        searchFunction = { query ->
            val items = viewModel.getUiStateFlow().value.itemsList
            // an empty query keeps the full list
            if (query.isEmpty()) items else items.filter { it.value.contains(query, ignoreCase = true) }
        }
    )

    // The close icon only dismisses the screen. Nothing is saved, unlike the Save button.
    tuiBaseScreen(
        modifier = Modifier.fillMaxSize(),
        title = uiState.currentUiState().title,
        actionIconData = Actions.ActionIconData(
            icon = Icons.Filled.Close,
            onClick = { onDismiss() },
        ),
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            // Each keystroke is written into searchState.query, which is the input the search
            // state filters on.
            TuiSearchTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                visible = searchState.visible.value,
                value = searchState.query.value,
                searchHint = uiState.rawUiState().searchHint,
                onUpdateQuery = { text -> searchState.query.value = text }
            )
            // NoResults replaces both the list and the Save button, so nothing can be saved while
            // a query matches nothing.
            when (searchState.getSearchDisplay()) {
                SearchDisplay.NoResults -> {
                    ShowNoSearchResultsUi(translate = translate)
                }

                else -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // weight with fill = false lets the list shrink to its content but never
                        // grow past the space left, so SaveCta stays on screen below a long list.
                        ShowContent(
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(weight = 1f, fill = false),
                            searchResults = searchState.results.value,
                            initialResults = uiState.value.itemsList,
                            searchDisplay = searchState.getSearchDisplay(),
                            searchConfig = uiState.value.searchConfig,
                            onSelected = { item ->
                                viewModel.updateInitialResultsState(searchResultItem = item)
                            },
                        )

                        // Save is enabled only while the state reports selected items. The
                        // selection is sent before the screen is dismissed.
                        SaveCta(
                            enabled = uiState.value.hasSelectedItems,
                            title = translate(R.string.ralratix_bookingdetails_save),
                            onSave = {
                                viewModel.saveSelection()
                                onDismiss()
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Returns the state's current value. Reading it during composition subscribes the caller to later
 * changes.
 */
fun State<FieldsSearchUiState>.rawUiState(): FieldsSearchUiState = this.value

/**
 * Returns the same value as rawUiState.
 */
fun State<FieldsSearchUiState>.currentUiState() = this.value

@Composable
fun ShowContent(
    modifier: Modifier,
    searchResults: List<FieldsSearchItem>,
    initialResults: List<FieldsSearchItem>,
    searchDisplay: SearchDisplay,
    searchConfig: SearchConfig,
    onSelected: (FieldsSearchItem) -> Unit,
) {
    // Only the Results display shows the filtered list. Any other display shows the full item list
    // from the view model state.
    val items = when (searchDisplay) {
        SearchDisplay.Results -> searchResults
        else -> initialResults
    }
    // Any config other than the two handled here renders no list at all.
    when (searchConfig) {
        SearchConfig.SINGLE_SELECT -> SingleSelectUi(
            modifier = modifier,
            items = items,
            onSelected = onSelected,
        )
        SearchConfig.MULTI_SELECT -> MultiSelectUi(
            modifier = modifier,
            items = items,
            onSelected = onSelected,
        )
        else -> {}
    }
}

@Composable
fun SingleSelectUi(
    modifier: Modifier,
    items: List<FieldsSearchItem>,
    onSelected: (FieldsSearchItem) -> Unit,
) {
    // The highlighted row comes from this local value, not from item.isSelected, so a tap shows at
    // once. rememberSaveable keeps the value across recomposition and configuration changes, so
    // the stored item must be storable by its default saver. It starts as the first item flagged
    // selected, or null if none is.
    val selected: MutableState<FieldsSearchItem?> = rememberSaveable {
        mutableStateOf(items.find { it.isSelected })
    }
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(all = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Keying rows by item.key keeps each row's identity as filtering reorders the list.
        // LazyColumn requires these keys to be unique within the list.
        items(
            items = items,
            key = { item -> item.key },
        ) { item ->
            SearchItem(
                item = item,
                isSelected = item == selected.value,
                itemSelectedAction = { selectedItem ->
                    selected.value = selectedItem
                    onSelected(selectedItem)
                },
            )
        }
    }
}

@Composable
fun MultiSelectUi(
    modifier: Modifier,
    items: List<FieldsSearchItem>,
    onSelected: (FieldsSearchItem) -> Unit,
) {
    // Unlike the single-select list, this one keeps no local state. A row's highlight changes only
    // after the view model emits an item with isSelected updated.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(all = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items(
            items = items,
            key = { item -> item.key },
        ) { item ->
            SearchItem(
                item = item,
                isSelected = item.isSelected,
                itemSelectedAction = { selectedItem ->
                    onSelected(selectedItem)
                },
            )
        }
    }
}

@Composable
fun ShowNoSearchResultsUi(
    translate: (id: Int) -> String,
) {
    // With no button text and an onRetry that does nothing, this screen only informs the user and
    // offers no action.
    GenericUpsErrorScreen(
        title = translate(R.string.ralratix_search_nomatch),
        subtitle = translate(R.string.ralratix_search_nomatch_description),
        buttonText = null,
        onRetry = {},
        imageRes = R.drawable.ic_tui_beach_ball,
    )
}

@Composable
fun SaveCta(
    enabled: Boolean,
    title: String,
    onSave: () -> Unit,
) {
    // The opaque background keeps list content from showing through behind the Save area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(TuiThemeAccessors.colors.backgroundColor),
        verticalArrangement = Arrangement.Top,
    ) {
        TuiDivider(modifier = Modifier.fillMaxWidth())

        Spacer(Modifier.height(12.dp))

        // UI tests find the Save button by this test tag. The enabled flag comes from
        // hasSelectedItems in the caller.
        PrimaryCtaText(
            title = title,
            enabled = enabled,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .testTag("search_component_test_tag_btn_save"),
            onClick = onSave,
        )

        Spacer(Modifier.height(16.dp))
    }
}
