/*
 * Shows an overflow icon button that opens a dropdown listing the given actions. Whether the menu
 * is open lives in remembered local state: the button's click sets it to true and a dismiss
 * request sets it to false. Each action becomes a menu item, and the action's subtype picks
 * between an icon button and a text button for that item. Test tags on the button and on every
 * item start with the same tag prefix.
 */
package com.valraren.tda.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.valraren.tda.ui.buttons.TuiIconActionButton
import com.valraren.tda.ui.buttons.TuiTextActionButton
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors

/**
 * Renders the shared preview content inside TuiTheme.ProvideTuiTheme, so colors read through
 * TuiThemeAccessors come from that theme.
 */
@Composable
internal fun TuiDropDownMenuPreview() = TuiTheme.ProvideTuiTheme(
    TuiDropDownMenuSingletons.previewContent
)

@Composable
fun TuiDropDownMenu(
    modifier: Modifier = Modifier,
    tag: String? = null,
    actions: List<Actions>?,
    expanded: Boolean? = null
) {
    // remember has no key, so expanded only sets the starting value on the first composition; a
    // later change to expanded neither opens nor closes the menu. A null value starts it closed.
    var menuExpanded: Boolean by remember { mutableStateOf(expanded ?: false) }

    // The Box gives the DropdownMenu a parent, so the popup opens at the overflow button.
    Box {
        TuiIconActionButton(
            modifier = modifier.testTag(tag + "_toolbar_overflow_button"),
            iconData = Actions.ActionIconData(Icons.Filled.MoreVert) {
                menuExpanded = true
            }
        )

        // onDismissRequest runs when the user taps outside the menu or presses back.
        DropdownMenu(
            modifier = Modifier.background(TuiThemeAccessors.colors.menuBackground),
            expanded = menuExpanded,
            onDismissRequest = { menuExpanded = false }
        ) {
            // The item's position in the list becomes the end of its test tag: with tag "main",
            // the third action gets "main_toolbar_dropdown_menu_item_2". Kinds handled by else
            // still use up an index. A null actions list gives an empty menu.
            actions?.forEachIndexed { index, action ->
                when (action) {
                    is Actions.ActionIconData -> DropdownMenuItem(
                        onClick = { action.onClick?.invoke() },
                        modifier = Modifier.testTag(tag + "_toolbar_dropdown_menu_item_" + index),
                    ) {
                        TuiIconActionButton(modifier = Modifier, iconData = action)
                    }

                    is Actions.ActionTextData -> DropdownMenuItem(
                        onClick = { action.onClick?.invoke() },
                        modifier = Modifier.testTag(tag + "_toolbar_dropdown_menu_item_" + index)
                    ) {
                        TuiTextActionButton(modifier = Modifier, iconData = action)
                    }

                    is Actions.ActionPainterData -> DropdownMenuItem(
                        onClick = { action.onClick?.invoke() },
                        modifier = Modifier.testTag(tag + "_toolbar_dropdown_menu_item_" + index)
                    ) {
                        TuiIconActionButton(modifier = Modifier, iconData = action)
                    }

                    else -> {
                        /* No action. */
                    }
                }
            }
        }
    }
}
