/*
 * Converts calls to action between the database model and the network response model, copying the
 * same eight fields one to one in each direction, so a field added to either model must be added
 * to both functions.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.database.models.CallToAction
import com.valraren.network.models.response.common.cta.simplecta.CallToAction as ResponseCallToAction

object CallToActionMapper {

    fun mapToCallToActionResponse(
        callToAction: CallToAction,
    ): ResponseCallToAction {
        return with(callToAction) {
            ResponseCallToAction(
                icon = icon,
                type = type,
                target = target,
                title = title,
                subtitle = subtitle,
                image = image,
                brandLogo = brandLogo,
                setCookie = setCookie
            )
        }
    }

    /**
     * Inverse of mapToCallToActionResponse; every value is passed as it is, with no defaults or
     * checks.
     */
    fun mapToCallToActionDb(
        callToAction: ResponseCallToAction
    ): CallToAction {
        return with(callToAction) {
            CallToAction(
                icon = icon,
                type = type,
                target = target,
                title = title,
                subtitle = subtitle,
                image = image,
                brandLogo = brandLogo,
                setCookie = setCookie
            )
        }
    }
}
