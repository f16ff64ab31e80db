package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.valraren.tda.R

/**
 * Shows the ralratix_guardianchild_subdescription text through FooterDescription. The string is
 * fetched via textProvider on every composition that is not skipped.
 */
internal class SubDescriptionItem(
    val modifier: Modifier,
    val textProvider: (Int) -> String
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        val composer = p2
        val changed = p3
        // Skips only when the flags report no change and the composer allows skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(2012834210, changed, -1, "com.valraren.tda.components.hotel.activities.ralratix.ui.ShowContent.<anonymous>.<anonymous>.<anonymous> (RalraTixAddEditGuardianUi.kt:204)")
            }
            FooterDescription(
                modifier,
                textProvider(R.string.ralratix_guardianchild_subdescription),
                composer,
                6
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
