/*
 * Binds a card model to a click handler, giving a callback with no arguments.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import com.valraren.tda.ui.models.ContentCardModel

private class ContentCardClickAction(val onClick: (ContentCardModel) -> Unit, val model: ContentCardModel) : () -> Unit {
    override fun invoke() {
        onClick(model)
    }
}
