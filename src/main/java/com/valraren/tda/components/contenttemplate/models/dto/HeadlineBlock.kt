/*
 * Holds a headline title and color strings, with optional HeadlineTextFormat and text lines that
 * default to null.
 */
package com.valraren.tda.components.contenttemplate.models.dto

import com.valraren.tda.components.contenttemplate.models.HeadlineTextFormat

data class HeadlineBlock(
    val title: String,
    val backgroundColor: String,
    val textColor: String,
    val textFormat: HeadlineTextFormat? = null,
    val text: List<String>? = null
)
