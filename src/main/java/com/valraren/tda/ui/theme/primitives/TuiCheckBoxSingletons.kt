/*
 * Holds one shared composable lambda that draws a checked TuiCheckBox with sample text and
 * NoOpBooleanConsumer as its handler.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.runtime.Composable

internal object TuiCheckBoxSingletons {
    /**
     * Being a var, this lambda can be replaced at runtime, and every reader of the object then
     * gets the new one.
     */
    var checkBoxPreviewLambda: @Composable () -> Unit =
        {
            TuiCheckBox(
                text = "I agree to all details and have read and understood my responsabilities.",
                checked = true,
                onCheckedChange = NoOpBooleanConsumer
            )
        }
}
