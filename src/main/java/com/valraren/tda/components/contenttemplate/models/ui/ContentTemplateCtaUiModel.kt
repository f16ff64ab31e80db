/*
 * Pairs a display text string with a target string as a content-template UI item.
 */
package com.valraren.tda.components.contenttemplate.models.ui

data class ContentTemplateCtaUiModel(
    val text: String,
    val target: String
): ContentTemplateBaseUiModel
