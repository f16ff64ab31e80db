/*
 * Bundles what an excursion details screen renders: content view models, a header, a toolbar, an
 * optional share URL and the call-to-action.
 */
package com.valraren.tda.components.excursions.models

import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.pridevo.uimodels.header.HeaderUiModel

data class ExcursionDetailsUiModel(
    val content: List<BaseViewModel>,
    val header: HeaderUiModel,
    val toolbar: ToolbarUiModel,
    val shareUrl: String?,
    val excursionCta: ExcursionCtaUiModel
)
