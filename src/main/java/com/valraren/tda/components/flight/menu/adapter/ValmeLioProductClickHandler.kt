/*
 * Click action for a product row that hands the product it was built with to the row's listener;
 * each bind creates one for that row's model.
 */
package com.valraren.tda.components.flight.menu.adapter

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.menu.models.ValmeLioProductsUI

internal class ValmeLioProductClickHandler(
    private val listener: BaseViewHolder.Listener,
    private val value: ValmeLioProductsUI.ProductUIModel,
) : () -> Unit {

    /**
     * A listener of any other type makes this cast throw ClassCastException on click.
     */
    override fun invoke() {
        (listener as ValmeLioCategoryProductListener).onProductClicked(value)
    }
}
