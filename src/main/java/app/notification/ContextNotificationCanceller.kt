/*
 * Cancels a notification through the system NotificationManager from the provider's context, doing
 * nothing when that service is unavailable.
 */
package app.notification

import android.app.NotificationManager
import android.content.Context
import appcontext.ContextProvider
import com.valraren.core.notifications.NotificationType

class ContextNotificationCanceller(
    private val contextProvider: ContextProvider
) : NotificationCanceller {
    override fun cancel(notificationType: NotificationType, tag: String?) {
        val context: Context = contextProvider.getContext()
        val notificationManager: NotificationManager? = NotificationHelper.getNotificationManager(context)
        if (notificationManager != null) {
            // A null or empty tag cancels by id alone; a notification posted with a tag is matched
            // only when the same tag is given.
            if (!tag.isNullOrEmpty()) {
                notificationManager.cancel(tag, notificationType.id)
            } else {
                notificationManager.cancel(notificationType.id)
            }
        }
    }
}
