/*
 * UI model for a category: id, title and optional image reference, with empty or null defaults.
 */
package com.valraren.tda.components.flight.menu.models

data class ValmeLioCategoryUIModel(
    val categoryId: String = "",
    val title: String = "",
    val categoryImage: String? = null,
)
