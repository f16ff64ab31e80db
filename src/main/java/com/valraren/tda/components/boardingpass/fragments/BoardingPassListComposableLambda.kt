/*
 * Supplies the body of a composable lambda that emits no UI: when the composer cannot skip, it
 * only opens and closes a trace section if tracing is active, otherwise it jumps to the end of its
 * group.
 */
package com.valraren.tda.components.boardingpass.fragments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object BoardingPassListComposableLambda: Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, pos: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if (pos and 11 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                // This key equals the one BoardingPassListComposables passes to
                // composableLambdaInstance, so trace events line up with that lambda.
                traceEventStart(
                    -1210672969,
                    pos,
                    -1,
                    "com.valraren.tda.components.boardingpass.fragments.ComposableSingletons\$BoardingPassListFragmentKt.lambda-1.<anonymous> (BoardingPassListFragment.kt:72)",
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
