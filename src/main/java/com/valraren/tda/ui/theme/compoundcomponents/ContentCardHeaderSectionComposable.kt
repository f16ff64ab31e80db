/*
 * Renders a content card's title as a composable lambda that can skip its work. When the caller
 * reports no change and the composer permits skipping, the group is skipped. Otherwise the title
 * is drawn, with trace events around it while tracing is in progress.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valraren.tda.ui.models.ContentCardModel

private class ContentCardHeaderSectionComposable(
    private val model: ContentCardModel,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            // For example, changed = 2 gives 2 after masking with 0xb, so the title is not
            // redrawn.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1929256860, changed, -1,
                    "com.valraren.tda.ui.theme.compoundcomponents.ContentCard.<anonymous>.<anonymous> (ContentCard.kt:79)"
                )
            }
            // Only bits 1 to 3 of the stored flags pass through, so 15 becomes 14.
            invokeComposable(composer, changedFlags and 0xe) { ComposeTitle(model) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
