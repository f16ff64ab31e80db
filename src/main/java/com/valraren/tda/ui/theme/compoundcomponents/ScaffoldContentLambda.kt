/*
 * Adapts a content lambda that takes ScaffoldState to a slot that receives padding, passing it the
 * stored state.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable

private class ScaffoldContentLambda(
    val content: @Composable (ScaffoldState) -> Unit,
    val scaffoldState: ScaffoldState,
) {
    @Composable
    operator fun invoke(values: PaddingValues) {
        // The padding values are dropped, so the content does not get the scaffold's padding.
        content(scaffoldState)
    }
}
