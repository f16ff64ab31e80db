/*
 * Builds the lazy-list item content for the screen's notification opt-in card, and draws nothing
 * while the screen state's opt-in is null.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.transfer.models.TransferInfoScreenState

fun TransferNotificationOptInItem(
    screenState: TransferInfoScreenState
): @Composable LazyItemScope.() -> Unit = {
    screenState.notificationsOptIn?.let { optIn ->
        TransferInfoNotificationOptIn(
            modifier = Modifier.withScreenPadding(),
            options = optIn
        )
    }
}
