/*
 * A content card click handler that accepts any model and does nothing.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import com.valraren.tda.ui.models.ContentCardModel

private object ContentCardEmptyClickHandler : (ContentCardModel) -> Unit {
    override fun invoke(model: ContentCardModel) = Unit
}
