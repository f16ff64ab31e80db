/*
 * Composable lambda that draws the body text of the cancel-reservation dialog, with the theme's
 * dialog colour and body style.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import hotel.activities.events.LanbeRoEffect.ShowCancelReservationDialog
import theme.TextStyles
import com.valraren.tda.ui.theme.ThemeAccessors

internal class CancelDialogText(
    private val textProvider: (Int) -> String,
    private val state: ShowCancelReservationDialog,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // state.message is a string resource id, so it is turned into text through textProvider.
        Text(
            text = textProvider(state.message),
            color = ThemeAccessors.colors.dialogText,
            style = TextStyles.dialogBody,
        )
    }
}
