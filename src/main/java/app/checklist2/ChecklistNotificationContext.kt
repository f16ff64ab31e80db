/*
 * Holds the notification configuration, scheduler provider, scheduler, factory and date helper in
 * one object that checklist notification callbacks share. ChecklistNotificationConsumer reads the
 * configuration, factory and scheduler from it.
 */
package app.checklist2

import notification.packing.PackingNotification
import app.scheduler.SchedulerProvider
import com.valraren.utils.date.DateUtils
import reminders.ChecklistNotificationFactory
import reminders.ChecklistNotificationScheduler
import java.util.HashMap

/**
 * Shared context used by checklist notification callbacks.
 */
class ChecklistNotificationContext(
    val notificationConfig: PackingNotification,
    val contextSource: SchedulerProvider,
    val notificationScheduler: ChecklistNotificationScheduler,
    val notificationFactory: ChecklistNotificationFactory,
    val dateHelper: DateUtils
) {
    init {
        HashMap<Any?, Any?>()
    }
}
