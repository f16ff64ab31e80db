/*
 * Click handler for a card item that does nothing when it is invoked.
 */
package com.valraren.tda.ui.list

import com.valraren.tda.ui.card.CardItem

object CardClickIgnoreLambda : (CardItem) -> Unit
{
    override fun invoke(
        it: CardItem
    )
    {

    }
}
