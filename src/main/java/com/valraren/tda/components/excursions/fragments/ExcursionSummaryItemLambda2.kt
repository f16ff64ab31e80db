/*
 * Renders a promo-code call-to-action as a lazy list item, passing in the stored title formatter,
 * the summary model and the screen's add-discount callback.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel

class ExcursionSummaryItemLambda2(
    private val titleFormatter: (Int) -> String,
    private val summaryModel: ExcursionSummaryUIModel,
    private val state: ExcursionScreenActions
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        PromoCodeCta(
            activity = titleFormatter,
            model = summaryModel,
            callback = state.onAddDiscountEvent
        )
    }
}
