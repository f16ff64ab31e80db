/*
 * Renders a content card's image as a composable lambda that can skip its work. If the caller
 * flags no change and the composer allows skipping, the group is skipped. Otherwise the image is
 * drawn, between trace events whenever tracing is active.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valraren.tda.ui.models.ContentCardModel

private class ContentCardTopSectionComposable(
    private val model: ContentCardModel,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Changed values of 2 and 6 both mask to 2 under 0xb and so lead here.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    550222947, changed, -1,
                    "com.valraren.tda.ui.theme.compoundcomponents.ContentCard.<anonymous>.<anonymous> (ContentCard.kt:78)"
                )
            }
            // The 0xe mask drops bit 0, so stored flags of 9 pass on as 8.
            invokeComposable(composer, changedFlags and 0xe) { ComposeImage(model) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
