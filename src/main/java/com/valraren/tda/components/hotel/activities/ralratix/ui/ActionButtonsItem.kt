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
 * Footer item for the guardian screen. Its add-child button calls actions.onAddChild.
 */
internal class ActionButtonsItem(
    val modifier: Modifier,
    val uiState: RalraTixAddEditGuardianUiState,
    val textProvider: (Int) -> String,
    val actions: RalraTixAddEditGuardianScreenActions,
    val changedFlags: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        val composer = p2
        val changed = p3
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1006152963, changed, -1, "com.valraren.tda.components.hotel.activities.ralratix.ui.ShowContent.<anonymous>.<anonymous>.<anonymous> (RalraTixAddEditGuardianUi.kt:198)")
            }
            // Only the caller bits in 0x380 are kept, and 0x46 is added. For example, changedFlags
            // 0x3FF gives 0x3C6.
            GuardianDetailsFooter(
                modifier,
                uiState,
                textProvider,
                actions.onAddChild,
                composer,
                (changedFlags and 0x380) or 0x46
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
