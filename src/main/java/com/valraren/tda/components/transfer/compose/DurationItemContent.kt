/*
 * Renders a transfer leg's duration as a lazy list item. If the leg state or its duration is null,
 * it draws nothing. Otherwise it draws TransferDuration with screen padding through
 * invokeComposable, wrapped in trace events while tracing is on.
 */
package com.valraren.tda.components.transfer.compose

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.valraren.tda.components.transfer.models.Duration
import com.valraren.tda.components.transfer.models.TransferLegState

/**
 * Lazy list item that shows the leg's duration, if it has one.
 */
internal class DurationItemContent(private val legState: TransferLegState?) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the changed bits masked with 0x51 equal 0x10 and the composer may skip, the whole
        // item is skipped without tracing.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    204400354,
                    changed,
                    -1,
                    "com.valraren.tda.components.transfer.compose.TransferContentList.<anonymous>.<anonymous> (TransferInfoScreen.kt:116)",
                )
            }
            // A null legState or a null duration leaves the item empty, so the list keeps its slot
            // but shows nothing.
            val duration: Duration? = legState?.duration
            if (duration != null) {
                invokeComposable(composer, 0) { TransferDuration(Modifier.withScreenPadding(), duration) }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
