/*
 * One section block entry with title and text; icon defaults to null.
 */
package com.valraren.tda.components.contenttemplate.models.ui

data class ContentTemplateSectionBlockItemUiModel(
    val icon: Int? = null,
    val title: String,
    val text: String
)
