/*
 * Cancels the per-booking checklist notification alarms, or logs an error, depending on kind. For
 * kind 0, each booking in the incoming list gets the notification the shared context's factory
 * builds for the configured type. That notification is marshalled into an intent aimed at
 * ChecklistNotificationPublisher, and the alarm matching that intent is cancelled. For any other
 * kind, the input is logged as a Throwable. The ChecklistNotificationContext owner supplies the
 * configuration, factory and scheduler used along the way.
 */
package app.checklist2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import app.checklist.notifications.ChecklistNotificationDataModel
import com.valraren.core.notifications.NotificationType
import com.valraren.tda.R
import com.valraren.tda.components.checklist.notification.broadcast.ChecklistNotificationPublisher
import com.valraren.utils.LoggerProvider
import functions.ActionConsumer

/**
 * For [kind] 0, cancels the scheduled checklist notification alarm of every booking; otherwise logs the error.
 */
class ChecklistNotificationConsumer(
    val owner: ChecklistNotificationContext,
    val kind: Int
) : ActionConsumer<Any> {
    /**
     * The cast of t is unchecked. For kind 0 it must be a list of ChecklistNotificationDataModel.
     * For any other kind it must be a Throwable, or the cast throws ClassCastException.
     */
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val ctx = owner
                val incompletedBookings = t as List<ChecklistNotificationDataModel>
                incompletedBookings.forEach { item ->
                    val notificationFactory = ctx.notificationFactory
                    val type = ctx.notificationConfig.type
                    val code = item.bookingReservationCode
                    val reference = item.bookingReference

                    val notification =
                        when (type) {
                            NotificationType.CHECKLIST_STARTS_PACKING -> {
                                val title =
                                    notificationFactory.stringProvider.getString(
                                        R.string.menu_label_travel_checklist
                                    )
                                // Only the first placeholder fills the incompleted-items slot. For
                                // example, placeholders ["3", "5"] give "3", and an empty list
                                // gives an empty value.
                                val params = item.placeholders.firstOrNull().orEmpty()
                                val body =
                                    notificationFactory.stringProvider
                                        .getStringWithParams(
                                            R.string.travel_checklist_notification_second,
                                            "\\[incompleted_items\\]" to params
                                        )
                                notificationFactory.createNotification(
                                    type = type,
                                    title = title,
                                    body = body,
                                    bookingReservationCode = code,
                                    bookingReference = reference
                                )
                            }

                            NotificationType.CHECKLIST_THINK_ABOUT_PACKING -> {
                                val title =
                                    notificationFactory.stringProvider.getString(
                                        R.string.menu_label_travel_checklist
                                    )
                                val body =
                                    notificationFactory.stringProvider.getString(
                                        R.string.travel_checklist_notification_first
                                    )
                                notificationFactory.createNotification(
                                    type = type,
                                    title = title,
                                    body = body,
                                    bookingReservationCode = code,
                                    bookingReference = reference
                                )
                            }

                            else -> {
                                // Throwing here stops the forEach, so bookings after this one keep
                                // their alarms.
                                throw IllegalArgumentException("Unsupported notification type")
                            }
                        }
                    val scheduler = ctx.notificationScheduler
                    val bookingRef = item.bookingReservationCode
                    val action = ctx.notificationConfig.action
                    // Android matches PendingIntents on action, data and component, not on extras.
                    // This intent must therefore use the same target class, action and data as the
                    // one used when the alarm was set, or cancel finds nothing.
                    val intent = Intent(scheduler.contextProvider.getContext(), ChecklistNotificationPublisher::class.java)
                    intent.action = action
                    // The reservation code in the data URI gives each booking its own intent
                    // identity. For example, code ABC gives "reservationCode:ABC", so cancelling
                    // one booking leaves the others scheduled.
                    val uri = Uri.parse("reservationCode:".plus(bookingRef))
                    intent.data = uri
                    // The parcel is marshalled to bytes, then recycled right after, so it must not
                    // be touched past that point.
                    val p = Parcel.obtain()
                    notification.writeToParcel(p, 0)
                    val marshall: ByteArray = p.marshall()
                    p.recycle()
                    intent.putExtra("NOTIFICATION", marshall)
                    // FLAG_UPDATE_CURRENT only refreshes the extras of an existing matching
                    // PendingIntent. Request code 0 plus the intent identity decide which alarm is
                    // hit.
                    val pendingIntent =
                        PendingIntent.getBroadcast(
                            scheduler.contextProvider.getContext(),
                            0,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    val alarmManager =
                        scheduler.contextProvider.getContext().getSystemService(
                            Context.ALARM_SERVICE
                        ) as AlarmManager
                    // Removes any alarm whose intent matches this PendingIntent. If no alarm was
                    // set, nothing happens.
                    alarmManager.cancel(pendingIntent)
                }
            }

            else -> {
                // The configuration's name is used as the log tag for the failure.
                LoggerProvider.getLogger().logError(
                    owner.notificationConfig.name,
                    t as Throwable
                )
            }
        }
    }
}
