/*
 * Adds checkbox rows for multi-select search results to a lazy list. Each row keeps its own saved
 * checked state, and every toggle is reported to the caller with the changed item.
 */
package com.valraren.tda.components.fields.compose.search.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.search.uistate.FieldsSearchItem
import com.valraren.tda.ui.theme.primitives.TuiCheckBox
import com.valraren.tda.utils.indexedTestTag

// One checkbox row per item; the item's selection flag follows the checkbox.
internal fun LazyListScope.multiSelectItemsContent(
    items: List<FieldsSearchItem>,
    onItemCheckedChange: (FieldsSearchItem) -> Unit,
) {
    // Rows are keyed by item.key, so saved state stays with its item when the list is filtered or
    // reordered; Compose rejects duplicate keys in one list.
    itemsIndexed(items, key = { _, value -> value.key }) { index, item ->
        val checkedState = rememberSaveable { mutableStateOf(item.isSelected) }
        TuiCheckBox(
            Modifier.fillMaxWidth().indexedTestTag("search_component_test_tag_multi_select_item_label", index),
            item.value,
            checkedState.value,
            { checked: Boolean ->
                checkedState.value = checked
                // The item is changed in place before the callback runs, so onItemCheckedChange
                // sees the new flag.
                item.isSelected = checked
                onItemCheckedChange(item)
            },
            "search_component_test_tag",
        )
    }
}
