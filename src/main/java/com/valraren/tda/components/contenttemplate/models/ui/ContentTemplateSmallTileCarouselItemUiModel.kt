/*
 * One small tile's image URL, deeplink and title, all required strings.
 */
package com.valraren.tda.components.contenttemplate.models.ui

data class ContentTemplateSmallTileCarouselItemUiModel(
    val imageUrl: String,
    val deeplink: String,
    val title: String,
)
