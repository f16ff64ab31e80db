/*
 * Holds one summary model so that invoking this object inside composition renders Description for
 * it.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.runtime.Composable
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel

internal class ExcursionSummaryComposable(
    private val model: ExcursionSummaryUIModel,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        Description(model)
    }
}
