/*
 * Holds the preview content for the dropdown menu as a composable lambda. It shows the menu
 * already open, with four text items whose clicks do nothing. expanded is true because that flag
 * only sets the menu's starting state, so the list is visible without a tap.
 */
package com.valraren.tda.ui.menu

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiThemeAccessors

internal object TuiDropDownMenuSingletons {
    /**
     * Kept as a property of the object, so TuiDropDownMenuPreview uses this one stored lambda each
     * time.
     */
    val previewContent = @Composable {
        TuiDropDownMenu(
            modifier = Modifier.background(TuiThemeAccessors.colors.background),
            expanded = true,
            actions = listOf(
                Actions.ActionTextData(
                    text = "Item 1",
                    textColor = TuiThemeAccessors.colors.menuItemText,
                ) { },
                Actions.ActionTextData(
                    text = "Item 2",
                    textColor = TuiThemeAccessors.colors.menuItemText,
                ) { },
                Actions.ActionTextData(
                    text = "Item 3",
                    textColor = TuiThemeAccessors.colors.menuItemText,
                ) { },
                Actions.ActionTextData(
                    text = "Item 4",
                    textColor = TuiThemeAccessors.colors.menuItemText,
                ) { }
            )
        )
    }
}
