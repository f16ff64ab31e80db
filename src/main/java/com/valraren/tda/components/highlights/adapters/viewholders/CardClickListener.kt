/*
 * Turns a click on a card view into an onCardClick call carrying the model the listener was built
 * with.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel

/**
 * Click listener for cards
 */
class CardClickListener(
    private val listener: BaseViewHolder.Listener?,
    private val model: BaseCardUIModel,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Every type value (0, 1 or any other) ends in the same call, and the as? cast makes a
        // null listener, or one that is not a CardActionListener, ignore the click.
        when (type) {
            0 -> (listener as? BaseCardViewHolder.CardActionListener)?.onCardClick(model)
            1 -> (listener as? BaseCardViewHolder.CardActionListener)?.onCardClick(model)
            else -> (listener as? BaseCardViewHolder.CardActionListener)?.onCardClick(model)
        }
    }
}
