/*
 * Builds the lazy-list item content for a transfer leg's map snapshot, and draws nothing when the
 * leg state or its map is null.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.transfer.models.TransferLegState

fun TransferMapItem(
    legState: TransferLegState?
): @Composable LazyItemScope.() -> Unit = {
    legState?.map?.let { map ->
        TransferMapSnapshot(
            modifier = Modifier.withScreenPadding(),
            snapshot = map,
        )
    }
}
