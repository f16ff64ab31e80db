/*
 * Adapts a leg selection handler to (Int) -> Unit, so the handler learns whether a tap reselected
 * the current leg, and records the new index.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.runtime.MutableState

internal class TransferLegSelectionCallback(
    private val onLegSelected: (Int, alreadySelected: Boolean) -> Unit,
    private val selectedIndex: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(newlySelectedIndex: Int) {
        onLegSelected(newlySelectedIndex, newlySelectedIndex == selectedIndex.value)
        // Updated after the check: with 2 selected, tapping 2 reports true.
        selectedIndex.value = newlySelectedIndex
    }
}
