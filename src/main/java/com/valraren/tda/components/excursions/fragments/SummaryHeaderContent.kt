/*
 * Wraps the excursion summary header in an invocable composable object bound to one summary model.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.runtime.Composable
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel

internal class SummaryHeaderContent(private val model: ExcursionSummaryUIModel) {

    @Composable
    operator fun invoke() {
        SummaryHeader(model)
    }
}
