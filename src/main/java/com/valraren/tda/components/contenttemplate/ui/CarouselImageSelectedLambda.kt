/*
 * Handles a carousel image selection by storing the chosen index as the header's current image and
 * republishing the content, or calls initForm when no content exists.
 */
package com.valraren.tda.components.contenttemplate.ui

import com.valraren.tda.components.contenttemplate.viewmodel.ContentTemplateViewModel

internal class CarouselImageSelectedLambda(
    private val viewModel: ContentTemplateViewModel
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.displayContent?.let {
            it.header.currentImageId = index
            viewModel.uiState.value = it
        } ?: viewModel.initForm()
    }
}
