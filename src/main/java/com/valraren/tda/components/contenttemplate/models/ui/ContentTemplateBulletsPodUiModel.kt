/*
 * Holds a title and a list of text strings as one content-template UI item.
 */
package com.valraren.tda.components.contenttemplate.models.ui

data class ContentTemplateBulletsPodUiModel(
    val title: String,
    val text: List<String>
): ContentTemplateBaseUiModel
