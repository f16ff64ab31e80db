package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditGuardianScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditGuardianUiState

/**
 * Lazy-list item that shows the guardian's full name and phone number fields.
 */
internal class FieldsSectionItem(
    val uiState: RalraTixAddEditGuardianUiState,
    val actions: RalraTixAddEditGuardianScreenActions,
    val modifier: Modifier,
    val textProvider: (Int) -> String,
    val changedFlags: Int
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
            // Trace events are sent only while a trace is recording, and each start must be
            // matched by the end below.
            if (isTraceInProgress()) {
                traceEventStart(-528284, changed, -1, "com.valraren.tda.components.hotel.activities.ralratix.ui.ShowContent.<anonymous>.<anonymous>.<anonymous> (RalraTixAddEditGuardianUi.kt:191)")
            }
            // Picking a name goes straight to actions.onPassengerNameSelected. The caller bits at
            // 0x380 are shifted to 0x1c00; for example, 0x380 becomes 0x1c00.
            GuardianDetails(
                modifier,
                uiState.fullNameUiModel,
                uiState.phoneNumberUiModel,
                textProvider,
                actions.onPassengerNameSelected,
                composer,
                ((changedFlags shl 3) and 0x1c00) or 6
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
