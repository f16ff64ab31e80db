/*
 * Callable lazy-list item that shows TransferLastUpdate with screen padding only when
 * state.lastUpdated is non-null, and emits nothing otherwise. The whole screen state is passed
 * along as well.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.transfer.models.TransferInfoScreenState

internal class TransferInfoLastUpdatedItem(
    private val state: TransferInfoScreenState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        state.lastUpdated?.let {
            TransferLastUpdate(
                modifier = Modifier.withScreenPadding(),
                lastUpdated = it,
                state = state
            )
        }
    }
}
