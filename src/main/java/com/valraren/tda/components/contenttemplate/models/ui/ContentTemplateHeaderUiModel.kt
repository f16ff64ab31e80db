/*
 * Combines a header image model and toolbar title with a mutable currentImageId that starts at 0.
 */
package com.valraren.tda.components.contenttemplate.models.ui

data class ContentTemplateHeaderUiModel(
    var currentImageId: Int = 0,
    val headerImage: ContentTemplateHeaderImageUiModel,
    val toolbarTitle: String
)
