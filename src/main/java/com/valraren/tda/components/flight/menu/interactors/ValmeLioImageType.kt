package com.valraren.tda.components.flight.menu.interactors

/**
 * Which in-flight menu picture an image is: a category's or a product's.
 */
enum class ValmeLioImageType {
    CATEGORY,
    PRODUCT
}
