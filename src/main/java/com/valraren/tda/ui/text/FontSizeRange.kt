/*
 * Font size bounds and step size, checked when the range is created.
 */
package com.valraren.tda.ui.text

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

data class FontSizeRange(
    val min: TextUnit,
    val max: TextUnit,
    val step: TextUnit = DefaultStep
) {
    init {
        // Requires min to be strictly less than max, so min == max is rejected.
        require(min < max) {
            "min should be less than max, $this"
        }
        require(step.value > 0) {
            "step should be greater than 0, $this"
        }
    }

    internal companion object {
        private val DefaultStep = 1.sp
    }
}
