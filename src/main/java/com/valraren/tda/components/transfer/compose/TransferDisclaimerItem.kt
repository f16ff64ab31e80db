/*
 * Builds the lazy-list item content for a transfer leg's disclaimer, drawing it with screen
 * padding only when both the leg state and its disclaimer are present.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.transfer.models.TransferLegState

fun TransferDisclaimerItem(
    legState: TransferLegState?
): @Composable LazyItemScope.() -> Unit = {
    legState?.disclaimer?.let { disclaimer ->
        TransferDisclaimer(
            modifier = Modifier.withScreenPadding(),
            disclaimer = disclaimer,
        )
    }
}
