/*
 * Turns checklist bookings into future broadcast alarms. reschedule builds both reminder sources,
 * reads each enabled source's bookings once on the io scheduler, and passes each eligible booking
 * to schedule. schedule derives the trigger time from the booking's start date and builds a
 * ChecklistNotification from provider strings. It then marshals the notification into an explicit
 * intent for ChecklistNotificationPublisher and sets an RTC_WAKEUP alarm. No state is kept between
 * calls: each call recomputes the alarms from the current bookings.
 */
package destinationbanner

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import app.checklist.notifications.ChecklistNotificationDataModel
import app.checklist3.ChecklistLocalSource
import com.valraren.core.notifications.NotificationType
import com.valraren.tda.R
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.checklist.notification.broadcast.ChecklistNotificationPublisher
import com.valraren.tda.components.checklist.notification.entities.ChecklistNotification
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.LoggerProvider
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.schedulers.Schedulers
import notification.packing.ChecklistStabilityMarker
import notification.packing.PackingNotification
import notification.packing.PackingStabilityMarker
import notification.packing.StartPackingNotification
import notification.packing.ThinkAboutPackingNotification
import java.util.Calendar

/**
 * Sets the alarms of the two packing reminders of the travel checklist: "think about packing"
 * and "start packing". Alarms do not survive a reboot, so the boot receiver calls [reschedule].
 */
class DestinationBannerMapper(
    private val checklistStability: ChecklistStabilityMarker,
    private val packingStability: PackingStabilityMarker,
) {

    /**
     * Reads the bookings of every enabled reminder once and sets one alarm per booking that should
     * get it. An alarm time already past is skipped. Each alarm has the same identity (action,
     * "reservationCode:" data and request code 0) that cancelling uses, so a new one replaces an
     * old one.
     */
    fun reschedule() {
        // One provider serves both reminder sources and the getContext call made later for each
        // booking.
        val contextProvider = ContextHolder.getContextProvider()
        // Both reminder sources are built anew on every call, and their data streams are read
        // below.
        val reminders = listOf<PackingNotification>(
            ThinkAboutPackingNotification(
                ChecklistLocalSource(ChecklistModule.appComponent.checklistDao()),
                contextProvider
            ),
            StartPackingNotification(ChecklistModule.checklistRepository(), contextProvider),
        )
        // Each enabled reminder subscribes on the io scheduler and takes only the first emitted
        // booking list. A stream that completes without emitting, or that fails, is logged under
        // TAG and schedules nothing. Bookings whose shouldDisplayNotification is false get no
        // alarm.
        reminders.filter { it.isEnabled }.forEach { reminder ->
            reminder.data
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { bookings ->
                        bookings.filter { it.shouldDisplayNotification }
                            .forEach { schedule(contextProvider.getContext(), reminder, it) }
                    },
                    { LoggerProvider.getLogger().logError(TAG, it) }
                )
        }
    }

    private fun schedule(context: Context, reminder: PackingNotification, booking: ChecklistNotificationDataModel) {
        // Only these two reminder types supply daysInAdvance and hourToSend. Any other
        // PackingNotification returns without an alarm.
        val (daysInAdvance, hourToSend) = when (reminder) {
            is StartPackingNotification -> reminder.daysInAdvance to reminder.hourToSend
            is ThinkAboutPackingNotification -> reminder.daysInAdvance to reminder.hourToSend
            else -> return
        }
        // A start date that does not parse in the zoned timestamp format leaves the booking
        // without an alarm.
        val startDate = DateServiceLocator.getDateService()
            .parseDate(booking.startDate, TuiDateFormat.FORMAT_ZONE_TIMESTAMP) ?: return
        // Calendar.getInstance uses the device's default zone, so the hour is local wall-clock
        // time. For example, a start at 14:30 on day D with daysInAdvance 3 and hourToSend 9 gives
        // 09:00:00.000 on day D minus 3.
        val triggerAt = Calendar.getInstance().apply {
            time = startDate
            add(Calendar.DAY_OF_YEAR, -daysInAdvance)
            set(Calendar.HOUR_OF_DAY, hourToSend)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Trigger times at or before now are dropped rather than fired at once, so a reschedule
        // after a booking's reminder time sets nothing for that booking.
        if (triggerAt <= System.currentTimeMillis()) return

        val stringProvider = ResourceHolder.stringProvider
        // The checklist menu label serves as both the notification title and the channel name.
        val title = stringProvider.getString(R.string.menu_label_travel_checklist)
        // Only the start-packing type gets the text with the [incompleted_items] slot. That slot
        // is filled from the booking's first placeholder, or with an empty string when there is
        // none. Every other type gets the first-notification text.
        val body = when (reminder.type) {
            NotificationType.CHECKLIST_STARTS_PACKING -> stringProvider.getStringWithParams(
                R.string.travel_checklist_notification_second,
                "\\[incompleted_items\\]" to booking.placeholders.firstOrNull().orEmpty()
            )
            else -> stringProvider.getString(R.string.travel_checklist_notification_first)
        }
        // The link opens the travel checklist; subtitle carries the reservation code, which the
        // notification service looks the booking up by.
        val checklistLink = Uri.Builder()
            .scheme(stringProvider.getString(R.string.app_config_scheme))
            .authority(stringProvider.getString(R.string.module_config_name_checklist))
            .build()
            .toString()
        // channelId is the fixed CHANNEL_ID for every checklist reminder.
        val notification = ChecklistNotification(
            type = reminder.type,
            identifier = booking.bookingReservationCode,
            title = title,
            content = body,
            channelId = CHANNEL_ID,
            notificationChannelName = title,
            actionUrl = checklistLink,
            subtitle = booking.bookingReservationCode
        )

        // An explicit intent to ChecklistNotificationPublisher, so the broadcast reaches only that
        // receiver class.
        val intent = Intent(context, ChecklistNotificationPublisher::class.java)
        intent.action = reminder.action
        intent.data = Uri.parse("reservationCode:" + booking.bookingReservationCode)
        // The notification travels as raw parcel bytes rather than as a Parcelable extra. marshall
        // copies the bytes out, after which recycle returns the Parcel to its pool.
        val parcel = Parcel.obtain()
        notification.writeToParcel(parcel, 0)
        intent.putExtra(ChecklistNotificationPublisher.NOTIFICATION, parcel.marshall())
        parcel.recycle()
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with the
        // new notification bytes. FLAG_IMMUTABLE stops the intent from being filled in by whoever
        // sends it. Two bookings with the same code and action share one alarm, and the later
        // schedule call wins.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP reads triggerAt as wall-clock milliseconds and wakes the device. set is
        // inexact on recent Android versions, so delivery may come somewhat after the hour.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
    }

    private companion object {
        /**
         * Tag under which a failed or empty booking stream is logged.
         */
        const val TAG = "ChecklistReminders"
        const val CHANNEL_ID = "checklist_notification_channel_id"
    }
}
