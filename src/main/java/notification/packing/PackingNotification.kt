/*
 * Contract for a checklist packing notification: its identity, an on/off setting, and a Flowable
 * of checklist data to notify about.
 */
package notification.packing

import app.checklist.notifications.ChecklistNotificationDataModel
import com.valraren.core.notifications.NotificationType
import io.reactivex.Flowable

interface PackingNotification {
    val name: String
    val type: NotificationType
    val action: String
    val isEnabled: Boolean
    val data: Flowable<List<ChecklistNotificationDataModel>>
}
