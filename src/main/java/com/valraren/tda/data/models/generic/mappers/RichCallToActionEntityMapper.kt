package com.valraren.tda.data.models.generic.mappers

import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

/**
 * The database models keep the rich call to action in its network shape, so both directions make
 * a fresh copy holding the same layout and action.
 */
object RichCallToActionEntityMapper {

    fun mapToRichCallToActionDb(callToAction: RichCallToAction): RichCallToAction {
        return RichCallToAction(
            layout = callToAction.layout,
            action = callToAction.action
        )
    }

    fun mapToRichCallToActionResponse(callToAction: RichCallToAction): RichCallToAction {
        return RichCallToAction(
            layout = callToAction.layout,
            action = callToAction.action
        )
    }
}
