/*
 * Turns a call to action into a primary button model, using the separator mapper's string provider
 * for the title.
 */
package com.valraren.tda.components.solrotor.mapper

import com.valraren.network.models.response.common.cta.CallToActionInterface
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel

internal class CallToActionMapper2(
    private val mapper: SeparatorMapper,
) : Function1<CallToActionInterface, PrimaryButtonUiModel> {

    /**
     * A RichCallToAction whose action is non-null keeps its method, body, headers and layout
     * style. Any other input keeps only its title and target.
     */
    override fun invoke(
        ctai: CallToActionInterface,
    ): PrimaryButtonUiModel = if (ctai is RichCallToAction && ctai.action != null) {
        // A null title or target becomes an empty string here. The title is then passed through
        // the string provider.
        PrimaryButtonUiModel(
            title = mapper.stringProvider.getString(ctai.title.orEmpty()),
            target = ctai.target.orEmpty(),
            action = ctai.action?.method,
            headers = ctai.iabHeaders,
            body = ctai.action?.body,
            layoutStyle = ctai.layoutStyle,
        )
    } else {
        // Plain calls to action, and rich ones without an action, end up here.
        PrimaryButtonUiModel(
            title = mapper.stringProvider.getString(ctai.title.orEmpty()),
            target = ctai.target.orEmpty(),
        )
    }
}
