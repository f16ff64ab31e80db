package com.valraren.tda.landetec.events.logout

import com.valraren.core.notifications.NotificationType
import com.valraren.network.models.response.booking.BookingResponse
import io.reactivex.functions.Function

/**
 * Part of the logout cleanup: cancels every notification type shown for each booking held before
 * logout, tagged with that booking's reference. A booking without a reference is skipped.
 */
internal class BookingNotificationsCanceller(
    private val manager: LogoutManager
) : Function<List<BookingResponse>, Unit> {

    override fun apply(bookings: List<BookingResponse>) {
        for (booking in bookings) {
            val reference = booking.garda?.bookingRef?.takeIf { it.isNotEmpty() }
                ?: booking.genericBooking?.reservationCode
                ?: continue
            for (type in NotificationType.values()) {
                manager.notificationHelper.cancel(type, reference)
            }
        }
    }
}
