/*
 * Shows the transfer notification opt-in as a content card whose action and close clicks call the
 * callbacks held in the options.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.transfer.models.TransferNotificationOptIn
import com.valraren.tda.ui.theme.compoundcomponents.ContentCard

@Composable
fun TransferInfoNotificationOptIn(
    modifier: Modifier = Modifier,
    options: TransferNotificationOptIn
) {
    // Positional arguments must follow ContentCard's parameter order, and the 24dp top padding is
    // applied after whatever the caller's modifier already sets.
    ContentCard(options.contentModel,
        modifier.padding(top = 24.dp),
        { options.onActionClick() }, { options.onCloseClick() })
}
