/*
 * A ContentTemplateBaseUiModel for a titled, subtitled small-tile carousel; no property has a
 * default.
 */
package com.valraren.tda.components.contenttemplate.models.ui

data class ContentTemplateSmallTileCarouselUiModel(
    val title: String,
    val subTitle: String,
    val items: List<ContentTemplateSmallTileCarouselItemUiModel>,
    val prefixTestTag: String
) : ContentTemplateBaseUiModel
