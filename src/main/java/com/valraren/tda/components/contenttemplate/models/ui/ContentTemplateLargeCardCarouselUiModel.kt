/*
 * A ContentTemplateBaseUiModel listing large carousel cards; only title has a default, empty.
 */
package com.valraren.tda.components.contenttemplate.models.ui

data class ContentTemplateLargeCardCarouselUiModel(
    val title: String = "",
    val carousel: List<ContentTemplateLargeCardCarouselItemUiModel>,
    val prefixTestTag: String
) : ContentTemplateBaseUiModel
