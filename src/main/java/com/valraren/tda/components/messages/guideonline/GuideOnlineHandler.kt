/*
 * Takes a guide online response and updates the availability state from it.
 */
package com.valraren.tda.components.messages.guideonline

import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline

interface GuideOnlineHandler {

    fun handle(guideOnline: GuideOnline)
}
