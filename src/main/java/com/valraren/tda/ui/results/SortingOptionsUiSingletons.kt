/*
 * Holds one shared composable lambda that takes a nullable sorting item and its index and draws
 * the item as a themed label.
 */
package com.valraren.tda.ui.results

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.valraren.tda.ui.R
import com.valraren.tda.ui.theme.TuiThemeAccessors
import theme.TuiTextStyles
import com.valraren.tda.utils.indexedTestTag

object SortingOptionsUiSingletons {

    // Text row of one sorting option, test-tagged with its index
    val sortingOptionItemLambda: @Composable (SortingItemUiModel?, Int) -> Unit = { item, index ->
        if (item != null) {
            // A null item draws nothing. Otherwise the index is added to the sorting-option tag,
            // so rows with different indices get different test tags.
            Text(
                item.text,
                Modifier.indexedTestTag(
                    stringResource(id = R.string.sorting_option_item),
                    index
                ),
                TuiThemeAccessors.colors.labelText,
                style = TuiTextStyles.label,
            )
        }
    }
}
