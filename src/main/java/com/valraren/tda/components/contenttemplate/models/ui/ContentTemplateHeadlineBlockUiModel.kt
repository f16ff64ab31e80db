/*
 * Holds a title and background and text color strings, with an optional textFormat and text lines
 * that both default to null.
 */
package com.valraren.tda.components.contenttemplate.models.ui

import com.valraren.tda.components.contenttemplate.models.HeadlineTextFormat

data class ContentTemplateHeadlineBlockUiModel(
    val title: String,
    val backgroundColor: String,
    val textColor: String,
    val textFormat: HeadlineTextFormat? = null,
    val text: List<String>? = null
): ContentTemplateBaseUiModel
