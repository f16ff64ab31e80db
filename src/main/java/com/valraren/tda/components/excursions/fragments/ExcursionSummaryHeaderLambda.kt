/*
 * Renders the total row of an excursion summary as one lazy list item by passing the model to
 * TotalRow.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel

internal class ExcursionSummaryHeaderLambda(
    private val summary: ExcursionSummaryUIModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        TotalRow(model = summary)
    }
}
