/*
 * Builds push-notification device requests and sends them through the network API, returning the
 * API's Completable unchanged. Registration sends one token with the "FCM" type under a
 * reservation code. Unregistration gathers one booking entry per stored notification status into a
 * single request.
 */
package booking.notification

import app.auth.AuthStore
import app.session2.SessionStorage
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.request.RegisterDeviceRequest
import com.valraren.network.models.request.UnregisterDeviceRequest
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.storage.provider.tables.tims.TimsNotificationStatusEntity
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.Completable

class DeviceRegistrationRepository(val api: TuiNetworkApi,
                                   val countryProvider: SessionStorage,
                                   val dateUtils: DateUtils) {

    /**
     * Bound directly to AuthManagerImpl rather than passed in like the other dependencies.
     */
    val sessionInfo: AuthStore = AuthManagerImpl

    fun registerDevice(reservationCode: String, fcmToken: String): Completable {
        val request = RegisterDeviceRequest(
            fcmToken,
            "FCM"
        )
        return api.registerDevice(reservationCode, request)
    }

    fun unregisterDevice(fcmToken: String, notifications: List<TimsNotificationStatusEntity>): Completable {
        val bookings: MutableList<UnregisterDeviceRequest.Booking> =
            ArrayList(notifications.size)
        for (notification in notifications) {
            val bookingCode = notification.reservationCode
            // Uses the zone timestamp pattern. The result is nullable and is passed on as is.
            val bookingStartDate: String? = dateUtils.formatWithPattern(
                notification.startDate,
                TuiDateFormat.FORMAT_ZONE_TIMESTAMP
            )
            // Read again on each iteration. When no token is held, an empty string is sent for
            // every booking.
            val refreshToken: String =
                sessionInfo.getToken()?.token ?: ""
            bookings.add(
                UnregisterDeviceRequest.Booking(
                    bookingCode,
                    bookingStartDate,
                    refreshToken
                )
            )
        }
        val request = UnregisterDeviceRequest(fcmToken, "FCM", bookings)
        return api.unregisterDevice(request)
    }


    companion object {
    }
}
