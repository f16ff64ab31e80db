/*
 * Provides transfer route colors through composition, using theme colors for an enabled route and
 * the single disabled color for all three otherwise.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import com.valraren.tda.ui.theme.TuiThemeAccessors

/**
 * There is no default, so reading it outside a provider throws IllegalStateException.
 */
val LocalTransferRouteColors = compositionLocalOf<TransferRouteColors> {
    error("No color set found")
}

@Composable
fun transferRouteColors(enabled: Boolean): TransferRouteColors =
    if (enabled) {
        TransferRouteColors(
            primary = TuiThemeAccessors.colors.primary,
            text = TuiThemeAccessors.colors.text,
            surface = TuiThemeAccessors.colors.surface
        )
    } else {
        TransferRouteColors(
            primary = TuiThemeAccessors.colors.disabled,
            text = TuiThemeAccessors.colors.disabled,
            surface = TuiThemeAccessors.colors.disabled
        )
    }
