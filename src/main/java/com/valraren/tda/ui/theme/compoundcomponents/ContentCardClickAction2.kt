/*
 * Binds a click callback to one content card model so it can run with no arguments.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import com.valraren.tda.ui.models.ContentCardModel

private class ContentCardClickAction2(
    private val onClick: (ContentCardModel) -> Unit,
    private val model: ContentCardModel
) : Function0<Unit> {
    override fun invoke() {
        onClick(model) }
}
