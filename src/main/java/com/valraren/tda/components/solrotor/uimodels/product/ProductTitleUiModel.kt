/*
 * Model type 3 row whose four constructor fields default to the base values, but which, unlike
 * types 1 and 2, lets the caller turn off HTML conversion.
 */
package com.valraren.tda.components.solrotor.uimodels.product

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductTitleUiModel(
    override val descriptionTitle: String = "",
    override val description: String = "",
    override val useHtmlString: Boolean = true,
    override val titleId: Int = -1
) : ProductListingBaseUiModel(3)
