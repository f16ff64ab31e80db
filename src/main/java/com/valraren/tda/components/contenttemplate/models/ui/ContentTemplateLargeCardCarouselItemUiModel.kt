/*
 * Holds one large carousel card's display values; every string defaults to empty, so callers must
 * supply only brandLogo.
 */
package com.valraren.tda.components.contenttemplate.models.ui

import com.valraren.tda.components.contenttemplate.models.BrandLogo

data class ContentTemplateLargeCardCarouselItemUiModel(
    val image: String = "",
    val textTitle: String = "",
    val bodyText: String = "",
    val backgroundColor: String = "",
    val textColor: String = "",
    val link: String = "",
    val brandLogo: BrandLogo
)
