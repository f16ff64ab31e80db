package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valraren.tda.ui.models.ContentCardModel

private class ContentCardWithActionSectionComposable(
    private val model: ContentCardModel,
    private val onClick: (ContentCardModel) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Start and end are guarded by the same check, so each trace event that starts also
            // ends.
            if (isTraceInProgress()) {
                traceEventStart(
                    -777761689, changed, -1,
                    "com.valraren.tda.ui.theme.compoundcomponents.ContentCard.<anonymous>.<anonymous> (ContentCard.kt:82)"
                )
            }
            // Bits 1-3 carry the model's state, and bits 10-12 shifted right by 6 fill bits 4-6
            // for onClick. For example, 0x400 becomes 0x10. Defaults 0 means no default is used.
            ComposeMenu(model, onClick, composer, ((changedFlags shr 6) and 0x70) or (changedFlags and 0xe), 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
