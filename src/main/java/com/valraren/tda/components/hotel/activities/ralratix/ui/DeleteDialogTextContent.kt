/*
 * Renders the dialog state's contentText as one Text, colored with the theme's bodyText color and
 * styled with the body text style.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterDialogState
import com.valraren.tda.ui.theme.TuiThemeAccessors
import theme.TuiTextStyles

internal class DeleteDialogTextContent(
    val uiState: RalraTixGuardianChildRegisterDialogState
) {
    /**
     * Must be called from composable code because Text is composable.
     */
    @Composable
    operator fun invoke() {
        Text(
            text = uiState.contentText,
            color = TuiThemeAccessors.getColors().bodyText,
            style = TuiTextStyles.body
        )
    }
}
