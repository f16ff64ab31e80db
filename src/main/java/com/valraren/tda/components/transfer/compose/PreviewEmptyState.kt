package com.valraren.tda.components.transfer.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

// Preview of the transfer screen's empty state, with the fixed sample texts.
@Preview(showBackground = true)
@Composable
fun PreviewEmptyState() {
    ComposableSingletonsEmptyState.emptyStateItem()
}
