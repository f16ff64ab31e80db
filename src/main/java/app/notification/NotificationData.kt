/*
 * Holds inputs for NotificationHelper's builders; a bigIcon of 0 means no large icon, and
 * channelName is read only when building ongoing notifications.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import com.valraren.tda.R

data class NotificationData(
    val context: Context,
    val channelID: String,
    val channelName: String = "",
    val title: String,
    val content: String = "",
    val pendingIntent: PendingIntent? = null,
    val allowBigTextStyle: Boolean = false,
    val smallIcon: Int = R.drawable.notification_icon,
    val bigIcon: Int = 0,
)
