package com.valraren.tda.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Vertical arrangement placing items with a fixed gap, with the last item aligned to the end.
 */
class SpacedVerticalArrangement(
    private val spacingDp: Dp
) : Arrangement.Vertical {

    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray
    ) {
        // With no children there is nothing to place.
        if (sizes.isEmpty()) return

        val spacingPx = spacingDp.roundToPx()

        // For spaced arrangement, we want to ensure fixed spacing between items
        var currentPosition = 0

        sizes.forEachIndexed { index, size ->
            if (index == sizes.size - 1) {
                // Last item: align to the end
                outPositions[index] = totalSize - size
            } else {
                // Place at the running position, but never past the end
                outPositions[index] = minOf(currentPosition, totalSize - size)
            }
            // The gap shrinks to the remaining space so later items are not pushed past the end.
            // For example, totalSize 100, sizes [30,30,30] and 8px spacing give positions 0, 38
            // and 70.
            val availableSpaceForThisItem = totalSize - outPositions[index] - size
            val gap = minOf(spacingPx, availableSpaceForThisItem)
            currentPosition = outPositions[index] + size + gap
        }
    }

    override val spacing: Dp = spacingDp
}
