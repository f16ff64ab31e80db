/*
 * Builds and posts notifications. Alerting notifications come from createBuilder, with
 * createContentIntent supplying the tap action. showNotification then posts them under the tag and
 * the type's id, first creating a high-importance channel on API 26+ if it is missing.
 * buildOngoingNotification returns a low-importance notification with an indeterminate progress
 * bar for the caller to post, registering its channel on every call.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.valraren.core.notifications.NotificationType
import com.valraren.tda.R

object NotificationHelper {

    @JvmStatic
    fun createBuilder(
        data: NotificationData
    ): NotificationCompat.Builder {
        // Auto-cancel dismisses the notification when tapped; priority and vibration are set here
        // for devices below Oreo, where channels do not control importance.
        val mBuilder = NotificationCompat.Builder(data.context, data.channelID)
            .setSmallIcon(data.smallIcon)
            .setLargeIcon(if (data.bigIcon != 0) ContextCompat.getDrawable(data.context, data.bigIcon)?.toBitmap() else null)
            .setContentTitle(data.title)
            .setContentText(data.content)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVibrate(vibrationPattern)
            .setContentIntent(data.pendingIntent)
        // BigTextStyle lets the expanded notification show the whole content instead of one
        // truncated line.
        if (data.allowBigTextStyle) {
            mBuilder.setStyle(
                NotificationCompat.BigTextStyle().bigText(data.content)
            )
        }
        return mBuilder
    }

    @JvmStatic
    fun createContentIntent(context: Context, deepLink: String?): PendingIntent {
        // Request code 0 with FLAG_UPDATE_CURRENT means calls with the same deep link share one
        // PendingIntent whose extras are refreshed; a null deep link becomes an empty URI.
        return PendingIntent.getActivity(
            context,
            0,
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(deepLink ?: "")
            ).apply { putExtra("bottom_navigation_section_id", R.id.tabTrips) },
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    @JvmStatic
    fun showNotification(
        builder: NotificationCompat.Builder,
        context: Context,
        type: NotificationType,
        notificationTag: String,
        channelID: String,
        channelName: String
    ) {
        // Do the shit Android needs to show a notification.
        val notificationManager = getNotificationManager(context)
        // On Oreo+ we need to provide a notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            notificationManager != null &&
            notificationManager.getNotificationChannel(channelID) == null
        ) {
            // An existing channel is left untouched, since the app cannot change a channel's
            // importance after it has been created.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelID,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        // Build the notification and show it.
        getNotificationManager(context)?.notify(
            notificationTag,
            type.id,
            builder.build()
        )
    }

    fun buildOngoingNotification(data: NotificationData): Notification {
        val builder =
            NotificationCompat.Builder(
                data.context,
                data.channelID
            )
        // setProgress(0, 0, true) draws an indeterminate bar, and setOngoing keeps the user from
        // swiping the notification away.
        builder.setContentTitle(data.title)
            .setSmallIcon(data.smallIcon)
            .setOngoing(true)
            .setProgress(0, 0, true)

        // Registering a channel whose id already exists only updates its name, so this can run on
        // every build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                data.channelID,
                data.channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            (data.context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                ?.createNotificationChannel(channel)
            builder.setChannelId(channel.id)
        }

        return builder.build()
    }

    /**
     * Returns null when the system service is not a NotificationManager, which callers treat as
     * "skip".
     */
    fun getNotificationManager(context: Context) =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    /**
     * In setVibrate, values alternate between off and on durations in milliseconds: wait 100, then
     * vibrate 100.
     */
    @JvmField
    val vibrationPattern = longArrayOf(100, 100)
}
