/*
 * Renders MultiSelectFieldModelPreview as the body of a singleton function of Composer and Int
 * flags. It skips unchanged recompositions on a skipping composer and otherwise composes the
 * preview with optional trace calls.
 */
package com.valraren.tda.core

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valraren.tda.components.fields.compose.models.MultiSelectFieldModelPreview
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object MultiSelectFieldPreviewLambda :
    Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * p2 = 2 masks to 2 and may skip, while p2 = 3 masks to 3 and always composes.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    645357495,
                    p2,
                    -1,
                    "com.valraren.tda.core.ComposableSingletons\$RootModuleCodegenKt.lambda-20.<anonymous> (RootModuleCodegen.kt:327)"
                )
            }
            // The block gets 0 as its flags.
            invokeComposable(p1, 0) { MultiSelectFieldModelPreview() }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
