package com.valraren.tda.components.flight.menu.adapter

import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryUIModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

/**
 * ValmeLioCategoryViewHolder casts its listener to this type when a card is clicked.
 */
abstract class ValmeLioCategoryListener : BaseViewHolder.Listener() {
    abstract fun onCategoryClicked(category: ValmeLioCategoryUIModel)
}
