/*
 * Holds a composable lambda that draws SortAndFilters twice in a top-aligned column. The first has
 * a filters badge reading 99 and the second has none. Both use the same two-item sorting list,
 * with the first item selected. Every callback is a no-op, so the content is fixed sample UI.
 */
package com.valraren.tda.ui.results

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valraren.tda.ui.counter.BadgeModel

object SortAndFiltersUiSingletons {
    /**
     * As a property of an object, this lambda is created once and shared by every caller.
     */
    val sortAndFiltersLambda: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.Top) {
            // One sorting model is passed to both calls, so they show the same options.
            val data = SortingOptionsUiModel(
                items = listOf(
                    SortingItemUiModel(
                        text = "item 1",
                        isSelected = true,
                    ),
                    SortingItemUiModel(
                        text = "item 2",
                        isSelected = false,
                    )
                ),
                onItemSelected = {},
            )

            SortAndFilters(
                data,
                FiltersUiModel(
                    text = "filters",
                    badgeModel = BadgeModel(
                        text = "99",
                        color = Color.Red,
                    ),
                    onClick = {},
                )
            )
            SortAndFilters(
                data,
                FiltersUiModel(
                    text = "filters",
                    badgeModel = null,
                    onClick = {},
                )
            )
        }
    }
}
