/*
 * Renders a transfer leg's live-track button as a lazy list item. If the leg state or its
 * liveTrackCta is null, nothing is drawn. Otherwise LiveTrackButton is drawn with screen padding
 * through invokeComposable, between trace start and end events while tracing is on.
 */
package com.valraren.tda.components.transfer.compose

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.valraren.tda.components.transfer.models.LiveTrackCta
import com.valraren.tda.components.transfer.models.TransferLegState

/**
 * Lazy list item that shows the live-track button of the leg, if it has one.
 */
internal class LiveTrackCtaItemContent(private val legState: TransferLegState?) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips the item, and its tracing, only when the changed bits masked with 0x51 equal 0x10
        // and the composer reports that it may skip.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1419819484,
                    changed,
                    -1,
                    "com.valraren.tda.components.transfer.compose.TransferContentList.<anonymous>.<anonymous> (TransferInfoScreen.kt:107)",
                )
            }
            // A null legState and a null liveTrackCta are treated alike: the item is left empty.
            val liveTrackCta: LiveTrackCta? = legState?.liveTrackCta
            if (liveTrackCta != null) {
                invokeComposable(composer, 0) { LiveTrackButton(Modifier.withScreenPadding(), liveTrackCta) }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
