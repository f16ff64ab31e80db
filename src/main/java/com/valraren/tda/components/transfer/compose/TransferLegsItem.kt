/*
 * Callable lazy-list item that draws a full-width, padded TransferLegSelector when
 * state.transferLegs is non-null. It reads the selected leg from a MutableState shared with its
 * caller. It also passes a TransferLegSelectionCallback that reports each tap, together with
 * whether the tap hit the current leg, and then writes the new index back.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valraren.tda.components.transfer.models.TransferInfoScreenState
import com.valraren.tda.ui.theme.ThemeAccessors

internal class TransferLegsItem(
    private val state: TransferInfoScreenState,
    private val selectedIndex: MutableState<Int>,
    private val onLegSelected: (Int, alreadySelected: Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        state.transferLegs?.let { transferLegs ->
            TransferLegSelector(
                modifier = Modifier.fillMaxWidth().withScreenPadding()
                    .padding(
                        top = ThemeAccessors.dimensions.spacingMedium,
                        bottom = ThemeAccessors.dimensions.spacingLarge,
                    ),
                transferLegs = transferLegs,
                selectedIndex = selectedIndex.value,
                onLegSelected =
                    remember(onLegSelected, selectedIndex) {
                        // Built inside remember keyed on both the handler and the state holder, so
                        // it is recreated only when either instance changes, not on every
                        // recomposition.
                        TransferLegSelectionCallback(
                            onLegSelected = onLegSelected,
                            selectedIndex = selectedIndex,
                        )
                    }
            )
        }
    }
}
