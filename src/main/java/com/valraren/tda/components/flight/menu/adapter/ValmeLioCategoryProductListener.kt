package com.valraren.tda.components.flight.menu.adapter

import com.valraren.tda.components.flight.menu.models.ValmeLioProductsUI
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

/**
 * ValmeLioProductClickHandler casts its listener to this type, so product rows need a subclass.
 */
abstract class ValmeLioCategoryProductListener : BaseViewHolder.Listener() {
    abstract fun onProductClicked(product: ValmeLioProductsUI.ProductUIModel)
}
