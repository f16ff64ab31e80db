/*
 * Builds the filter screen in Compose. FilterScreenUI wraps a titled scaffold with a back action,
 * and inside a Box stacks three layers: a transient-state layer, a two-column lazy grid of filter
 * rows, and a button pinned to the bottom. The grid content comes from FilterItemsBuilder, which
 * gets the non-null filters. filterItem turns one checkbox or radio model into grid items whose
 * width depends on a column count, and sends clicks to FilterScreenActions. Every visible string
 * goes through the translate callback, keyed by string resource ids.
 */
package com.valraren.tda.components.search.filters.composeComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.R
import com.valraren.tda.components.filters.FiltersViewModel
import com.valraren.tda.components.search.excursion.screenactions.FilterScreenActions
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.components.search.filters.models.CheckBoxModel
import com.valraren.tda.components.search.filters.models.RadioButtonModel
import com.valraren.tda.ui.buttons.PrimaryCtaText
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen

/**
 * Displays a composable Filter UI.
 */
@Composable
fun FilterScreenUI(
    baseFilterList: List<BaseFilterModel?>?,
    screenActions: FilterScreenActions,
    translate: (Int) -> String,
    viewState: FiltersViewModel.ViewState?,
) {
    // One value drives the grid's outer padding and both cell spacings, so the gaps around and
    // between cells stay equal.
    val contentPadding = 16.dp
    tuiBaseScreen(
        modifier = Modifier.fillMaxSize(),
        title = translate(R.string.search_results_header_filter),
        actionIconData = Actions.ActionIconData(
            Icons.Filled.ArrowBack,
            onClick = { screenActions.onNavigationIconClicked() }
        )
    ) { scaffoldState ->
        Box(
            Modifier
                .fillMaxSize()
        ) {
            // This is the first child of the Box, so the grid and the bottom button declared after
            // it are drawn on top of it.
            TransientStateUi(
                viewState,
                scaffoldState,
                translate,
                navigateBack = {}
            )
            // The literal 2 passed to FilterItemsBuilder below mirrors these two fixed columns.
            // Null entries in baseFilterList are dropped first, and a null list stays null.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .background(TuiThemeAccessors.colors.screenBackground)
                    .padding(bottom = 8.dp),
                contentPadding = PaddingValues(contentPadding),
                verticalArrangement = Arrangement.spacedBy(contentPadding),
                horizontalArrangement = Arrangement.spacedBy(contentPadding),
                content = FilterItemsBuilder(
                    baseFilterList?.filterNotNull(),
                    2,
                    screenActions,
                    translate,
                    0
                ),
            )

            // As the last Box child it is drawn above the grid, which keeps scrolling underneath
            // it.
            BottomStickyButtonUI(
                translate = translate
            )
        }
    }
}

@Composable
fun BoxScope.BottomStickyButtonUI(
    translate: (Int) -> String
) {
    // align is available only because this function extends BoxScope. The background keeps grid
    // rows that scroll beneath from showing through the button area.
    Column(
        modifier = Modifier.background(TuiThemeAccessors.colors.screenBackground)
            .align(Alignment.BottomCenter)
    ) {

        TuiDivider(
            modifier = Modifier.fillMaxWidth(),
        )
        // The text is uppercased after translation, so the translated strings themselves need no
        // capitals.
        PrimaryCtaText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            onClick = {},
            title = translate(R.string.search_results_filters_see_results).uppercase(),
        )
    }
}

@Composable
fun FilterTitleUI(title: String?) {
    // A null title still renders an empty Text that takes the full width and the 8dp bottom
    // padding.
    Text(
        text = title ?: "",
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        style = TuiThemeAccessors.typography.h5
    )
}

/**
 * Emits grid items for one filter model. Checkbox models may use a partial span, radio models
 * always fill the row, and any other model type adds nothing. numOfColumns must be non-zero,
 * because it divides maxLineSpan.
 */
fun LazyGridScope.filterItem(
    element: BaseFilterModel,
    numOfColumns: Int,
    screenActions: FilterScreenActions,
) {
    when (element) {
        is CheckBoxModel -> {
            val checkboxItemList = element.itemList
            // Worked example: with maxLineSpan 2 and numOfColumns 2, a half-width model gets span
            // 1, so two checkboxes share a row. Otherwise each checkbox takes span 2 and sits
            // alone on its row.
            itemsIndexed(
                checkboxItemList,
                span = { _, _ ->
                    GridItemSpan(
                        if (element.isMultiSelectionHalf) maxLineSpan / numOfColumns
                        else maxLineSpan
                    )
                }
            ) { _, checkboxItem ->
                CheckboxItemUI(
                    checkboxItem,
                    onCheckChanged = { checkedItem -> screenActions.onCheckBoxClicked(checkedItem) }
                )
            }
        }

        is RadioButtonModel -> {
            // Each radio option takes the whole row, whatever the column count is.
            itemsIndexed(
                element.radioButtonItemList,
                span = { _, _ -> GridItemSpan(maxLineSpan) }
            ) { _, radioButtonItem ->
                RadioButtonItemUI(
                    model = radioButtonItem,
                    onItemSelected = { selectedText -> screenActions.onRadioButtonSelected(selectedText) }
                )
            }
        }

        else -> {
            // Do nothing
        }
    }
}

@Composable
fun PreviewFilterBaseUI() {
    // With an empty list and a null viewState, only the scaffold title, the back icon and the
    // bottom button show. translate returns "->" for every id.
    FilterScreenUI(
        baseFilterList = listOf(),
        screenActions = FilterScreenActions({}, {}, {}, {}),
        translate = { "->" },
        viewState = null,
    )
}
