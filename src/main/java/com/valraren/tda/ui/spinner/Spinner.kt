package com.valraren.tda.ui.spinner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valraren.tda.ui.dropdown.isExpanded
import com.valraren.tda.ui.dropdown.setExpanded
import com.valraren.tda.ui.theme.TuiThemeAccessors

/**
 * A tappable row showing [selectedItem] through [selectedItemComposable], followed by a drop-down
 * arrow. A tap opens a menu listing [items] in order, each drawn by [dropdownItemComposable] with
 * its index. Picking one closes the menu and reports it to [onItemSelected]; the shown selection
 * changes only when the caller passes a new [selectedItem]. Dismissing the menu picks nothing.
 */
@Composable
fun <T> Spinner(
    spinnerModifier: Modifier,
    outerModifier: Modifier,
    items: List<T>,
    onItemSelected: (T) -> Unit,
    selectedItem: T?,
    selectedItemComposable: @Composable RowScope.(Modifier, T?) -> Unit,
    dropdownItemComposable: @Composable (T?, Int) -> Unit,
) {
    // Open state lives only in this composition.
    val expanded = remember { mutableStateOf(false) }

    Box(modifier = outerModifier) {
        Row(
            modifier = Modifier.clickable { expanded.setExpanded(!expanded.isExpanded()) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            selectedItemComposable(spinnerModifier, selectedItem)
            Icon(
                Icons.Filled.ArrowDropDown,
                contentDescription = null,
                tint = TuiThemeAccessors.colors.textColor,
            )
        }
        DropdownMenu(
            expanded = expanded.isExpanded(),
            onDismissRequest = { expanded.setExpanded(false) },
        ) {
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    onClick = {
                        expanded.setExpanded(false)
                        onItemSelected(item)
                    }
                ) {
                    dropdownItemComposable(item, index)
                }
            }
        }
    }
}
