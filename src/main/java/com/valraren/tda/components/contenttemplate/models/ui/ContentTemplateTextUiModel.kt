/*
 * Immutable UI model carrying one plain text string for the content template list.
 */
package com.valraren.tda.components.contenttemplate.models.ui

data class ContentTemplateTextUiModel(val text: String) :
    ContentTemplateBaseUiModel {

    override fun toString(): String {
        return "ContentTemplateTextUiModel(text=$text)"
    }
}
