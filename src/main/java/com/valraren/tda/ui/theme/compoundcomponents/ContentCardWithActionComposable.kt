/*
 * Wraps a content card model and its click callback as a composable function. Each call renders
 * the menu through invokeComposable with the stored change flags plus bit 0, so 4 becomes 5.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.runtime.Composer
import com.valraren.tda.ui.models.ContentCardModel

private class ContentCardWithActionComposable(
    private val model: ContentCardModel,
    private val onClick: (ContentCardModel) -> Unit,
    private val changedFlags: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 forces the function to recompose.
        invokeComposable(composer, changedFlags or 1) { ComposeMenu(model, onClick) }
    }
}
