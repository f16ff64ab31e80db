/*
 * Adapts one lazy-list item to a plain function that takes the item scope, composer and change
 * flags. It skips the whole group when the change flags allow it and the composer is skipping.
 * Otherwise it draws SummaryHeader for the held model, wrapped in trace start and end events when
 * tracing is active.
 */
package com.valraren.tda.components.excursions.fragments

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel

internal class ExcursionSummaryItem(
    private val model: ExcursionSummaryUIModel
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {

        // Reuses the previous output only when the masked flags equal 0x10 and the composer is
        // skipping; any other combination recomposes the header.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1136147307,
                    changed,
                    -1,
                    "com.valraren.tda.components.excursions.fragments.ExcursionSummary.<anonymous>.<anonymous>.<anonymous> (ExcursionSummaryFragment.kt:148)"
                )
            }

            invokeComposable(composer, 0) { SummaryHeader(model) }

            // This is guarded by the same check as the start event, so events stay paired as long
            // as tracing is not toggled mid-call.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
