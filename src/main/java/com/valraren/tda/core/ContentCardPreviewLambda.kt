/*
 * Composes PreviewContentCard as the body of a singleton two-parameter function over a Composer
 * and Int flags. An unchanged call on a skipping composer jumps to the group end; otherwise the
 * preview runs inside an optional trace section.
 */
package com.valraren.tda.core

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCard
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object ContentCardPreviewLambda :
    Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * p2 = 2 masks to 2 and can skip, while p2 = 0 masks to 0 and composes.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1897422567,
                    p2,
                    -1,
                    "com.valraren.tda.core.ComposableSingletons\$RootModuleCodegenKt.lambda-117.<anonymous> (RootModuleCodegen.kt:1114)"
                )
            }
            invokeComposable(p1, 0) { PreviewContentCard() }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
