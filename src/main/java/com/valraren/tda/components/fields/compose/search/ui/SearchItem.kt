package com.valraren.tda.components.fields.compose.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.search.uistate.FieldsSearchItem
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.utils.testTag
import theme.TuiTextStyles

/**
 * One search result row: the item's value, with a check mark while isSelected is true. Used by
 * both the single and the multi select lists, which decide what "selected" means.
 *
 * A tap flips the item's isSelected in place before itemSelectedAction runs, so the handler
 * receives the item with its new flag (as the other rows do). In single select the view model
 * then marks the tapped item selected again by key, so a second tap keeps it selected. The items
 * change in place, which no state sees, so the row shows the flag the item holds after the handler.
 */
@Composable
fun SearchItem(
    item: FieldsSearchItem,
    isSelected: Boolean,
    itemSelectedAction: (FieldsSearchItem) -> Unit,
) {
    var checked by remember(item, isSelected) { mutableStateOf(isSelected) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                item.isSelected = !checked
                itemSelectedAction(item)
                checked = item.isSelected
            }
            .testTag("search_component_test_tag_item_${item.key}"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = item.value,
            modifier = Modifier.weight(1f),
            color = TuiTheme.colors.text,
            style = TuiTextStyles.body,
        )
        if (checked) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                tint = TuiTheme.colors.text,
            )
        }
    }
}
