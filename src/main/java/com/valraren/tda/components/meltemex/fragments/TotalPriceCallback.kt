/*
 * Forwards a product list to ScreenActions.calculateTotalPrice, so a class instance can serve
 * wherever a product-list callback is expected.
 */
package com.valraren.tda.components.meltemex.fragments

import com.valraren.tda.components.meltemex.models.ProductUIModel

class TotalPriceCallback(
    private val actions: ScreenActions
) : (List<ProductUIModel>) -> Unit {
    override fun invoke(products: List<ProductUIModel>) {
        actions.calculateTotalPrice(products)
    }
}
