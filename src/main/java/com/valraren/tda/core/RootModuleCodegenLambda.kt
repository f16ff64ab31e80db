/*
 * Wraps a call to FooterPriceWithCtaPreview in a shared, stateless composable function object,
 * served by one INSTANCE, with skip and trace handling around the call.
 */
package com.valraren.tda.core

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valraren.tda.ui.price.FooterPriceWithCtaPreview

internal class RootModuleCodegenLambda : (Composer, Int) -> Unit {
    companion object {
        @JvmField val INSTANCE = RootModuleCodegenLambda()
    }
    override fun invoke(composer: Composer, changed: Int) {
        // When the change flags masked with 0xb equal 2 and the composer may skip, the previous
        // output is reused and nothing recomposes.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) traceEventStart(1142393060, changed, -1, "com.valraren.tda.core.ComposableSingletons\$RootModuleCodegenKt.lambda-95.<anonymous> (RootModuleCodegen.kt:934)")
            invokeComposable(composer, 0) { FooterPriceWithCtaPreview() }
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
