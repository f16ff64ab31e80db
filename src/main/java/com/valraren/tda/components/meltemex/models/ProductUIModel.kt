/*
 * Holds a product's price and buy limits; only numberOfTickets is mutable, starting at 0.
 */
package com.valraren.tda.components.meltemex.models

data class ProductUIModel(
    val holderCode : String,
    val productId: String,
    val name: String,
    val minBuy: Int,
    val maxBuy: Int,
    val retailPriceValue: Double,
    val retailFormattedValue: String,
    var numberOfTickets: Int = 0
)
