package com.valraren.tda.components.alrania.adapters.viewholders

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselItemUiModel
import app.destination2.AlraNiaBinder

/**
 * Click handler as a function object. Clicks are ignored unless the listener is a
 * AlraNiaBinder.
 */
class GridItemClickAction(
    private val listener: BaseViewHolder.Listener,
    private val model: DestinationCarouselItemUiModel
) : () -> Unit {

    override fun invoke() {
        if (listener is AlraNiaBinder) {
            listener.bindCarousel(model)
        }

    }
}
