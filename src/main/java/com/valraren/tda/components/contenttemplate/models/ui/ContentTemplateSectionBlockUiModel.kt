/*
 * A ContentTemplateBaseUiModel grouping section block items under one required title.
 */
package com.valraren.tda.components.contenttemplate.models.ui

data class ContentTemplateSectionBlockUiModel(
    val title: String,
    val items: List<ContentTemplateSectionBlockItemUiModel>
) : ContentTemplateBaseUiModel
