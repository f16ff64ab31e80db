/*
 * Binds a callback to one fixed card; invoking it ignores the card passed in and reports the bound
 * card instead.
 */
package com.valraren.tda.ui.list

import com.valraren.tda.ui.card.CardItem

class CardClickLambda(
    val onClick: (CardItem) -> Unit,
    val card: CardItem
) : (CardItem) -> Unit
{
    override fun invoke(it: CardItem)
    {
        onClick(card)
    }
}
