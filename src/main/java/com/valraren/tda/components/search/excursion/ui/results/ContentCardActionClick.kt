package com.valraren.tda.components.search.excursion.ui.results

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.core.utils.braze.model.ContentCardTemplateUiModel
import com.valraren.tda.ui.models.ContentCardModel

/**
 * Responsible for triggering [onActionText]: forwards the action text of the view model's
 * content card template, if there is one.
 */
internal class ContentCardActionClick(
    private val viewModel: BaseViewModel,
    private val onActionText: (String) -> Unit
) : (ContentCardModel) -> Unit {
    /**
     * The passed card model is not read. The text comes from viewModel, which must be a
     * ContentCardTemplateUiModel or the cast throws.
     */
    override fun invoke(contentCardModel: ContentCardModel) {
        (viewModel as ContentCardTemplateUiModel).actionTextPair?.second?.let {
            // Nothing is forwarded when the pair or its text is null.
            onActionText.invoke(it)
        }
    }

}
