package com.valraren.tda.data.models.generic.mappers

import com.valraren.network.models.response.common.cta.richcta.RichCallToAction as ResponseRichCallToAction
import com.valraren.tda.data.models.generic.RichCallToAction

/**
 * Turns the network/stored rich call to action into the app model. Layout and action are passed
 * on as they are; the model derives title, target, style and headers from them.
 */
object RichCallToActionDtoMapper {

    fun mapToRichCallToAction(callToAction: ResponseRichCallToAction): RichCallToAction {
        return RichCallToAction(
            layout = callToAction.layout,
            action = callToAction.action
        )
    }

    /**
     * The reverse mapping, for handlers that take the network model.
     */
    fun mapToRichCallToActionApi(callToAction: RichCallToAction): ResponseRichCallToAction {
        return ResponseRichCallToAction(
            layout = callToAction.layout,
            action = callToAction.action
        )
    }
}
