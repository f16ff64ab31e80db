package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.transfer.models.TransferInfoScreenState

// Content of the list item that shows the empty state, if the screen state has one
internal fun TransferEmptyStateItem(
    state: TransferInfoScreenState,
): @Composable LazyItemScope.() -> Unit = {
    state.emptyState?.let { emptyState ->
        EmptyState(
            modifier = Modifier.withScreenPadding(),
            emptyState = emptyState
        )
    }
}
