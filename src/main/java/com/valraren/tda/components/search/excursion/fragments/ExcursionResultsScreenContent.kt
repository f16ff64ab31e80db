/*
 * Builds the excursion results screen as a composable that takes the scaffold state. A column
 * stacks the sorting and filter bar, the result list, the paging load and error states, and
 * transient messages. Shortlist banners are then shown once. Strings, the column count and screen
 * callbacks all come from the ExcursionResultsFragment passed as uiState. Its lazy values are read
 * during composition, so the first such read happens inside this composable.
 */
package com.valraren.tda.components.search.excursion.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.search.state2.SearchState
import app.search.state2.SortingResultsState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.adapters.model.BaseExcursionsCardUIModel
import com.valraren.tda.components.search.excursion.ui.results.ResultsUi
import com.valraren.tda.components.search.excursion.ui.results.TransientStateUi
import com.valraren.tda.components.search.excursion.ui.results.PagingCombinedStatesUi
import com.valraren.tda.components.search.excursion.ui.results.SortingOptionsAndFiltersUi
import com.valraren.tda.components.search.excursion.viewmodels.FiltersState

class ExcursionResultsScreenContent(
    private val searchFilter: SortingResultsState?,
    private val viewModel: FiltersState?,
    private val uiState: ExcursionResultsFragment,
    private val pagingItems: LazyPagingItems<BaseViewModel>,
    private val cardModels: List<BaseExcursionsCardUIModel>,
    private val sortOptions: SearchState?
) : @Composable (ScaffoldState) -> Unit {

    @Composable
    override fun invoke(scaffoldState: ScaffoldState) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            // searchFilter and viewModel may be null and are passed on as they are.
            SortingOptionsAndFiltersUi(
                sortingResultsState = searchFilter,
                filtersState = viewModel,
                translate = uiState.stringResolver,
                onSortingOptionSelected = uiState.screenActionsLazy.value.onSortingOptionSelected,
                launchFiltersScreen = uiState.screenActionsLazy.value.launchFiltersScreen
            )
            ResultsUi(
                pagingItems,
                cardModels,
                uiState.screenActionsLazy.value,
                uiState.stringResolver,
                uiState.columnCountLazy.value
            )
            // Load and error states are derived from the same pagingItems that feed ResultsUi
            // above.
            PagingCombinedStatesUi(pagingItems, uiState.screenActionsLazy.value.handleError)
            // handleBackNavigation is passed as a function reference bound to uiState.
            TransientStateUi(
                sortOptions,
                scaffoldState,
                uiState.stringResolver,
                uiState::handleBackNavigation
            )
        }
        // Keyed on Unit, so the effect runs once when this content enters composition and is not
        // restarted on recomposition. It is cancelled if the content leaves composition.
        LaunchedEffect(key1 = Unit) {
            uiState.showShortlistBanners(scaffoldState)
        }
    }
}
