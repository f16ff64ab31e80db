/*
 * Shows a sorting icon followed by a dropdown spinner of sorting items. The spinner's current
 * choice is kept in remembered local state, seeded from the first item marked selected. Picking an
 * item updates that state and then calls the model's callback, so the label changes even if the
 * caller does nothing.
 */
package com.valraren.tda.ui.results

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.R
import com.valraren.tda.ui.spinner.Spinner
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.testTag
import theme.TuiTextStyles

@Composable
fun SortingOptions(
    modifier: Modifier,
    model: SortingOptionsUiModel,
) {
    // remember has no key, so the seed is read only on first composition and later changes to the
    // items' isSelected flags are ignored. With no selected item, the state starts as null.
    val selectedItem : MutableState<SortingItemUiModel?> = remember { mutableStateOf(value = model.items.firstOrNull { it.isSelected }) }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The one resolved string serves as both the icon's accessibility text and its test tag.
        val iconDescription = stringResource(id = R.string.sorting_option_icon)

        Image(modifier = Modifier
            .size(24.dp)
            .align(alignment = Alignment.CenterVertically)
            .testTag(iconDescription),
            painter = painterResource(id = R.drawable.ic_sorting_options),
            contentDescription = iconDescription)

        // The row aligns children to the top, so the icon and spinner each centre themselves
        // vertically.
        Spinner(
            spinnerModifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .padding(start = 8.dp),
            outerModifier = Modifier.background(TuiThemeAccessors.colors.backgroundColor),
            items = model.items,
            onItemSelected = {
                selectedItem.value = it
                model.onItemSelected(it)
            },
            selectedItem = selectedItem.value,
            selectedItemComposable = { modifier, item ->
                if (item != null) {
                    // A null selection draws no label, leaving only the icon and spinner area.
                    Text(
                        modifier = modifier
                            .align(alignment = Alignment.CenterVertically)
                            .testTag(stringResource(id = R.string.sorting_option_selected_item)),
                        text = item.text,
                        color = TuiThemeAccessors.colors.textColor,
                        style = TuiTextStyles.selectedOptionStyle
                    )
                }
            },
            dropdownItemComposable = SortingOptionsUiSingletons.sortingOptionItemLambda,
        )
    }
}
