/*
 * Wraps a content card model as a composable function of a composer and change flags. Each call
 * renders the description through invokeComposable with the stored flags OR 1, so 4 becomes 5.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.runtime.Composer
import com.valraren.tda.ui.models.ContentCardModel

private class ContentCardBodyComposable(
    private val model: ContentCardModel,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 forces the function to recompose.
        invokeComposable(composer, changedFlags or 1) { ComposeDescription(model) }
    }
}
