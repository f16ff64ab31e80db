package reminders

import android.net.Uri
import com.valraren.core.notifications.NotificationType
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.checklist.notification.entities.ChecklistNotification

/**
 * Builds the travel checklist reminders, the same way DestinationBannerMapper schedules them: the
 * link opens the travel checklist, and the reservation code is both the identifier and the
 * subtitle, which the notification service looks the booking up by.
 */
class ChecklistNotificationFactory(val stringProvider: StringProvider) {

    /**
     * [bookingReference] is not part of the notification; the booking is found again by its
     * reservation code.
     */
    fun createNotification(
        type: NotificationType,
        title: String,
        body: String,
        bookingReservationCode: String,
        bookingReference: String
    ): ChecklistNotification {
        val checklistLink = Uri.Builder()
            .scheme(stringProvider.getString(R.string.app_config_scheme))
            .authority(stringProvider.getString(R.string.module_config_name_checklist))
            .build()
            .toString()
        return ChecklistNotification(
            type = type,
            identifier = bookingReservationCode,
            title = title,
            content = body,
            channelId = CHANNEL_ID,
            notificationChannelName = title,
            actionUrl = checklistLink,
            subtitle = bookingReservationCode
        )
    }

    private companion object {
        /** The channel DestinationBannerMapper posts checklist reminders on. */
        const val CHANNEL_ID = "checklist_notification_channel_id"
    }
}
