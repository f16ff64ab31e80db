/*
 * Groups image URL strings with a BrandLogo; unlike its sibling models, it does not implement
 * ContentTemplateBaseUiModel.
 */
package com.valraren.tda.components.contenttemplate.models.ui

import com.valraren.tda.components.contenttemplate.models.BrandLogo

data class ContentTemplateHeaderImageUiModel(
    val imageUrls: List<String>,
    val brandLogo: BrandLogo,
)
