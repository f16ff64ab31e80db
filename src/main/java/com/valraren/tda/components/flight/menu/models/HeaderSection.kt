/*
 * Product header fields, each defaulting to empty or null, so HeaderSection() needs no arguments.
 */
package com.valraren.tda.components.flight.menu.models

data class HeaderSection(
    val categoryId: String = "",
    val productId: String = "",
    val title: String = "",
    val brand: String? = null,
    val price: String = "",
    val banners: Pair<String?, String?> = Pair(null, null),
)
