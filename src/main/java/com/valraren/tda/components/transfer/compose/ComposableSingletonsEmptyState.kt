/*
 * Holds one composable lambda, created once with the object, that draws the transfer EmptyState at
 * full width with a fixed title, body text and drawable. The EmptyState model is built anew each
 * time the lambda composes.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.R
import com.valraren.tda.components.transfer.models.EmptyState as EmptyStateModel

internal object ComposableSingletonsEmptyState {
    val emptyStateItem: @Composable () -> Unit = {
        EmptyState(
            modifier = Modifier.fillMaxWidth(),
            emptyState = EmptyStateModel(
                "Transfer confirmation",
                "Full details of your transfer will soon be made available and shown here. Please check again then.",
                R.drawable.transfer_information_transfer
            )
        )
    }
}
