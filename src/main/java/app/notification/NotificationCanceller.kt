/*
 * A contract for removing a notification by its type's id and an optional tag.
 */
package app.notification

import com.valraren.core.notifications.NotificationType

interface NotificationCanceller {
    fun cancel(notificationType: NotificationType, tag: String?)

    class Holder
}
