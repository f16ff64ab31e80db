/*
 * Does nothing with a tapped card model; ContentCard's default click handler.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import com.valraren.tda.ui.models.ContentCardModel

object NoOpContentCardAction : (ContentCardModel) -> Unit {
    override fun invoke(model: ContentCardModel) {}
}
