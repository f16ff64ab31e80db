/*
 * Wraps the total row of the excursion summary in an invocable composable object that holds its
 * model.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.runtime.Composable
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel

internal class SummaryFooterContent(private val model: ExcursionSummaryUIModel) {

    @Composable
    operator fun invoke() {
        TotalRow(model)
    }
}
