/*
 * Models the content template screen as a closed set of states: loading, a full-screen image
 * gallery, the header plus its item models, or an error. The error state holds a callback the
 * screen can invoke to retry.
 */
package com.valraren.tda.components.contenttemplate.models.ui

sealed class ContentTemplateUiState {
    object Loading : ContentTemplateUiState()

    data class DisplayFullScreenGallery(
        val currentImageId: Int,
        val listOfImages: List<String>
    ) :
        ContentTemplateUiState()

    data class DisplayContent(
        val header: ContentTemplateHeaderUiModel,
        val listOfUiModels: List<ContentTemplateBaseUiModel>
    ) : ContentTemplateUiState()

    data class Error(val retry: () -> Unit) : ContentTemplateUiState()
}
