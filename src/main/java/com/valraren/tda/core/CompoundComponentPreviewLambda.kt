/*
 * Emits BaseScaffoldScreenPreview through a singleton Composer-and-Int function. Unchanged input
 * on a skipping composer ends the group early, and any other call traces and composes the preview.
 */
package com.valraren.tda.core

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valraren.tda.ui.theme.compoundcomponents.BaseScaffoldScreenPreview
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object CompoundComponentPreviewLambda :
    Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * For p2 = 6, 6 and 0xb is 2, so skipping depends on the composer alone; for p2 = 3 the result
     * is 3 and the preview composes.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -455366264,
                    p2,
                    -1,
                    "com.valraren.tda.core.ComposableSingletons\$RootModuleCodegenKt.lambda-116.<anonymous> (RootModuleCodegen.kt:1105)"
                )
            }
            // The block is handed to invokeComposable with 0 as its flags.
            invokeComposable(p1, 0) { BaseScaffoldScreenPreview() }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
