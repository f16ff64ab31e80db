package com.valraren.tda.components.boardingpass.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Scaffold body for BoardingPassListFragment; it composes the list content and then its effects
 * inside the scaffold.
 */
internal class BoardingPassScaffoldContent(
    val fragment: BoardingPassListFragment
): Function3<ScaffoldState, Composer, Int, Unit> {
    override fun invoke(scaffoldState: ScaffoldState, composer: Composer, pos: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if (pos and 81 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                // Each trace start here is closed by the matching traceEventEnd below, so the
                // section always ends when tracing is on.
                traceEventStart(
                    178190804,
                    pos,
                    -1,
                    "com.valraren.tda.components.boardingpass.fragments.BoardingPassListFragment.uiScreen.<anonymous>.<anonymous> (BoardingPassListFragment.kt:73)",
                )
            }
            // Content is composed before effects, and both use the same composer.
            fragment.BoardingPassListContent(composer, 8)
            fragment.BoardingPassListEffects(composer, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
