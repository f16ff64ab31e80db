package com.valraren.tda.core.c2d

/**
 * Where a push notification came from; its name is passed on as the deep link source of the
 * screen the notification opens.
 */
enum class PushNotificationSource {
    /** A guide-online message pushed to the device. */
    SIGMA
}
