/*
 * Turns a nullable rich call-to-action plus a layout type string into a chevron button UI model
 * with fixed margins.
 */
package com.valraren.tda.components.contacts.mapper

import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.ChevronButtonUiModel

/**
 * Returns a lambda rather than a model. A null action still yields a model, with null action
 * fields and a title looked up with an empty string.
 */
internal fun ContactUsMapper.ChevronButtonMapper(
) = { action: RichCallToAction?, layoutType: String ->
    ChevronButtonUiModel(
        title = stringProvider.getString(action?.layout?.title.orEmpty()),
        actionType = action?.action?.type,
        actionTarget = action?.action?.target,
        layoutType = layoutType,
        margins = BaseViewModel.Margins(0, 16, 12, 12),
        headers = action?.action?.headers
    )
}
