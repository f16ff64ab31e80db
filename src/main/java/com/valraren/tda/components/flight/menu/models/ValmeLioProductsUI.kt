/*
 * Models rows as either a category or a product, each passing its category id and a viewType
 * constant to the sealed base.
 */
package com.valraren.tda.components.flight.menu.models

sealed class ValmeLioProductsUI(val categoryId: String, val viewType: Int) {


    data class CategoryUIModel(
        private val id: String = "",
        val categoryName: String = "",
        val contentDescription: String = ""
    ) : ValmeLioProductsUI(id, CATEGORY)

    data class ProductUIModel(
        private val productCategoryId: String = "",
        val productId: String = "",
        val name: String = "",
        val price: String = "",
        val image: String = ""
    ) : ValmeLioProductsUI(productCategoryId, PRODUCT)

    /**
     * CATEGORY is 0 and PRODUCT is 1, so viewType tells the two subclasses apart.
     */
    companion object {
        const val CATEGORY = 0
        const val PRODUCT = 1
    }
}
