/*
 * Model type 2 row carrying only a description title; every other field keeps the base defaults.
 */
package com.valraren.tda.components.solrotor.uimodels.product

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductListingTitleUiModel(override val descriptionTitle: String) : ProductListingBaseUiModel(2)
