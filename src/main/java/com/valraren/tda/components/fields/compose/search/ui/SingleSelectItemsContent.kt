/*
 * Adds radio-button rows for single-select search results to a lazy list. A shared selectedItem
 * state decides which button shows as chosen. A click on the whole row and a click on the button
 * take the same steps: mark the item selected, store it in selectedItem and notify the caller.
 */
package com.valraren.tda.components.fields.compose.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.fields.compose.search.uistate.FieldsSearchItem
import com.valraren.tda.ui.radiobutton.TuiRadioButton
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.indexedTestTag
import theme.TuiTextStyles

// One radio button row per item; clicking the row or the button selects that item.
internal fun LazyListScope.singleSelectItemsContent(
    items: List<FieldsSearchItem>,
    selectedItem: MutableState<FieldsSearchItem>,
    onItemSelected: (FieldsSearchItem) -> Unit,
) {
    // Rows are keyed by item.key, so each row stays with its item when the list changes.
    itemsIndexed(items, key = { _, value -> value.key }) { index, item ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // These steps set the same values as the button handler below, only in a
                    // different order, so both paths reach the callback in the same state.
                    item.isSelected = true
                    selectedItem.value = item
                    onItemSelected(item)
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The button shows as selected when the item equals selectedItem.value under ==, so
            // FieldsSearchItem's equals decides the match.
            TuiRadioButton(
                Modifier.indexedTestTag("search_component_test_tag_single_select_item", index),
                item == selectedItem.value,
                {
                    selectedItem.value = item
                    item.isSelected = true
                    onItemSelected(item)
                },
            )
            // Puts an 8 dp gap between the radio button and its label.
            Spacer(Modifier.width(8.dp))
            // The label takes the rest of the row's width and carries an indexed test tag, so
            // tests can find a row by its position.
            Text(
                text = item.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .indexedTestTag("search_component_test_tag_input_field_label", index),
                color = TuiThemeAccessors.colors.textDefault,
                style = TuiTextStyles.body,
            )
        }
    }
}
