/*
 * Renders the discount-code row of an excursion summary as one lazy list item. It passes the
 * summary model, the Int-to-String formatter (as DiscountCode's activity argument) and the
 * add-discount callback to DiscountCode.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel

internal class ExcursionSummaryCallbackItemLambda(
    private val summary: ExcursionSummaryUIModel,
    private val formatter: (Int) -> String,
    private val callbacks: ExcursionScreenActions,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DiscountCode(
            model = summary,
            activity = formatter,
            callback = callbacks.onAddDiscountEvent
        )
    }
}
