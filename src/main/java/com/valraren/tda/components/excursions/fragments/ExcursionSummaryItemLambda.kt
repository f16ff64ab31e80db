/*
 * Renders the description of an excursion summary as one lazy list item by passing the model to
 * Description.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel

internal class ExcursionSummaryItemLambda(
    private val summary: ExcursionSummaryUIModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Description(model = summary)
    }
}
