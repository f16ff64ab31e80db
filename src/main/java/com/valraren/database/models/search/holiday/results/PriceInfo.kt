/*
 * Carries one price figure with its previous price, deposit and discount details; every field
 * defaults to null.
 */
package com.valraren.database.models.search.holiday.results

data class PriceInfo(
    val price: Float? = null,
    val previousPrice: Float? = null,
    val earlyBirdPriceText: String? = null,
    val discountText: String? = null,
    val depositAmount: Float? = null,
    val discountAmount: String? = null
)
