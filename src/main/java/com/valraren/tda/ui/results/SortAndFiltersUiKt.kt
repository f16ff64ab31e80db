/*
 * Draws a slightly raised 48dp bar with the sorting control on the left and the filters control on
 * the right, and a divider beneath it. Each control appears only when its model is non-null. The
 * preview shows the bar inside the theme with sample sorting items and no filters.
 */
package com.valraren.tda.ui.results

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors

@Composable
fun SortAndFilters(
    sortingOptions: SortingOptionsUiModel?,
    filters: FiltersUiModel?,
) {
    Surface(elevation = 1.dp) {
        Column {
            Row(
                modifier = Modifier
                    .background(TuiThemeAccessors.colors.backgroundColor)
                    .height(48.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight gives the sorting control all width the filters don't use, so the
                // filters sit at the far end.
                sortingOptions?.let { SortingOptions(modifier = Modifier.weight(1f), model = it) }
                filters?.let { Filters(it) }
            }
            // The divider is drawn below the row inside the same column, so it stays under the bar
            // even when both models are null.
            TuiDivider()
        }
    }
}

@Composable
fun SortAndFiltersPreview(){
    TuiTheme {
        // The empty lambda means picking an item in the preview changes only the spinner's own
        // label.
        SortAndFilters(
            sortingOptions = SortingOptionsUiModel(
                listOf(SortingItemUiModel("item 1", true), SortingItemUiModel("item 2", false)),
                {}
            ),
            filters = null
        )
    }
}
