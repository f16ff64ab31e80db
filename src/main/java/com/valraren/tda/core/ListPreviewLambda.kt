/*
 * Draws CardImageWithTitlePreview via a stateless shared object that is a Function2 over Composer
 * and Int. It skips when nothing changed and the composer allows it; otherwise it composes the
 * preview in an optional trace section.
 */
package com.valraren.tda.core

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valraren.tda.ui.list.CardImageWithTitlePreview
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object ListPreviewLambda :
    Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p2 and 0xb) == 2 && p1.skipping) {
            // Skips to the group end, so CardImageWithTitlePreview is not called.
            p1.skipToGroupEnd()
        } else {
            // This check avoids the trace start call when tracing is off.
            if (isTraceInProgress()) {
                traceEventStart(
                    2041604063,
                    p2,
                    -1,
                    "com.valraren.tda.core.ComposableSingletons\$RootModuleCodegenKt.lambda-89.<anonymous> (RootModuleCodegen.kt:886)"
                )
            }
            // The inner flags are 0.
            invokeComposable(p1, 0) { CardImageWithTitlePreview() }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
