/*
 * Opens the full-screen image gallery at the tapped index. It tracks openImageCarousel with an
 * empty context map. Then, only while the state is DisplayContent, it replaces that state with
 * DisplayFullScreenGallery, which holds the index and the header's image URLs.
 */
package com.valraren.tda.components.contenttemplate.ui

import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateUiState
import com.valraren.tda.components.contenttemplate.viewmodel.ContentTemplateViewModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import java.util.HashMap

internal class OpenFullScreenGalleryAction(
    private val viewModel: ContentTemplateViewModel
) : (Int) -> Unit {

    override fun invoke(selectedIndex: Int) {
        viewModel.analytics.trackEvent(
            eventName = AnalyticsEvents.openImageCarousel,
            contextData = HashMap()
        )
        // In any other state, uiState is left unchanged, although the analytics event has already
        // been sent.
        val content = viewModel.uiState.value as? ContentTemplateUiState.DisplayContent
        if (content != null) {
            viewModel.uiState.value = ContentTemplateUiState.DisplayFullScreenGallery(
                currentImageId = selectedIndex,
                listOfImages = content.header.headerImage.imageUrls
            )
        }
    }
}
