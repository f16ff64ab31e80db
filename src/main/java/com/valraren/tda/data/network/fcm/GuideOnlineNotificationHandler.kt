/*
 * Wraps a GuideOnlineHandler behind an internal constructor and an empty companion object.
 */
package com.valraren.tda.data.network.fcm

import com.valraren.tda.components.messages.guideonline.GuideOnlineHandler

class GuideOnlineNotificationHandler internal constructor(
    val onlineMessageNotificationObservable: GuideOnlineHandler
) {
    companion object
}
