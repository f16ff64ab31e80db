/*
 * Renders PreviewBanner through a two-argument composable body that takes a Composer and a flags
 * Int. It skips when nothing changed, and otherwise brackets the call in an optional trace
 * section.
 */
package com.valraren.tda.core

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valraren.tda.ui.banners.PreviewBanner
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object BannersPreviewLambda :
    Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * Example: a p2 of 2 or 6 masks to 2 and may skip, while 0, 1 or 3 always run the body.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1376363873,
                    p2,
                    -1,
                    "com.valraren.tda.core.ComposableSingletons\$RootModuleCodegenKt.lambda-65.<anonymous> (RootModuleCodegen.kt:687)"
                )
            }
            // Runs between the guarded trace start and trace end.
            invokeComposable(p1, 0) { PreviewBanner() }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
