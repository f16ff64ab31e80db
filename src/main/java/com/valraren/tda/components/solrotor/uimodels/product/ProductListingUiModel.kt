/*
 * Model type 1 row with title id, description and description title, all defaulting to the base
 * values; HTML conversion stays on.
 */
package com.valraren.tda.components.solrotor.uimodels.product

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductListingUiModel(
    override val titleId: Int = -1,
    override val description: String = "",
    override val descriptionTitle: String = ""
) : ProductListingBaseUiModel(1)
