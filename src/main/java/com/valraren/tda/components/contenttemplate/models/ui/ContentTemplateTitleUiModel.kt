/*
 * Immutable UI model carrying one title string for the content template list.
 */
package com.valraren.tda.components.contenttemplate.models.ui

data class ContentTemplateTitleUiModel(val text: String) : ContentTemplateBaseUiModel {
    override fun toString(): String {
        return "ContentTemplateTitleUiModel(text=$text)"
    }
}
