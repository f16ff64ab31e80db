/*
 * Holds image URL strings and an integer currentImageId as one content-template UI item.
 */
package com.valraren.tda.components.contenttemplate.models.ui

data class ContentTemplateGalleryUiModel(
    val imageUrls: List<String>,
    val currentImageId: Int
): ContentTemplateBaseUiModel
