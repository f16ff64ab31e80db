/*
 * Internal holder pairing feature switches with the notification manager, both exposed as public
 * properties.
 */
package app.cydatia

import androidx.core.app.NotificationManagerCompat
import app.remoteconfig2.FeatureSwitches

internal class NotificationSettings(
    val settings: FeatureSwitches,
    val notificationManager: NotificationManagerCompat,
)
