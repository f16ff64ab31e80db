/*
 * Builds a read-only dropdown selector on Material's exposed dropdown box, where a styled text
 * field shows the current value and anchors a menu of the items. Open or closed state lives in a
 * remembered boolean, read and written through the two MutableState extensions. Picking an item
 * closes the menu and reports its index rather than its text, so the caller maps the index back
 * and passes the new value.
 */
package com.valraren.tda.ui.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valraren.tda.ui.textfield.TuiStyledTextField
import com.valraren.tda.ui.theme.TuiThemeAccessors
import theme.TuiTextStyles

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DropDown(
    value: String,
    hint: String,
    onValueChanged: (value: Int) -> Unit,
    items: List<String>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false
) {
    // Kept across recompositions but lost when the composable leaves composition; starts closed.
    val expanded = remember { mutableStateOf(false) }

    // Clicking the box flips the current state, so a second click on the field closes the menu.
    ExposedDropdownMenuBox(
        expanded = expanded.isExpanded(),
        onExpandedChange = {
            expanded.setExpanded(!expanded.isExpanded())
        },
        modifier = modifier
    ) {

        // Typing is blocked by readOnly and the change callback discards input, so the shown text
        // changes only when the caller passes a new value.
        TuiStyledTextField(
            value = value,
            label = hint,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = true,
            isError = isError,
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.isExpanded())
            },
            colors = ExposedDropdownMenuDefaults.textFieldColors(
                backgroundColor = TuiThemeAccessors.colors.background
            ),
            onValueChange = EmptyStringCallback
        )

        // exposedDropdownSize, taken from the box's scope, gives the menu the text field's width;
        // a dismiss such as tapping outside only closes it and reports no choice.
        DropdownMenu(
            expanded = expanded.isExpanded(),
            onDismissRequest = { expanded.setExpanded(false) },
            modifier = Modifier
                .background(TuiThemeAccessors.colors.background)
                .exposedDropdownSize()
        ) {
            // Dropdown Menu Items
            items.mapIndexed { itemIndex, s ->
                DropdownMenuItem(
                    onClick = {
                        expanded.setExpanded(false)
                        onValueChanged(itemIndex)
                    }
                ) {
                    Text(
                        text = s,
                        color = TuiThemeAccessors.colors.text,
                        style = TuiTextStyles.menuItem
                    )
                }
            }
        }
    }
}

fun MutableState<Boolean>.setExpanded(expanded: Boolean) {
    value = expanded
}

fun MutableState<Boolean>.isExpanded(): Boolean = value
