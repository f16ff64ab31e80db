/*
 * Callable lazy-list item that shows a padded TransferInfoCard built from legState's
 * transferInfoCardUi. It emits nothing when either the leg state or that card data is null.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.transfer.models.TransferLegState

internal class TransferLegStateItem(
    private val legState: TransferLegState?
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        legState?.transferInfoCardUi?.let{
            TransferInfoCard(
                modifier = Modifier.withScreenPadding(),
                data = it
            )
        }
    }
}
