/*
 * Registers the device for push notifications for the session's current booking. The push token
 * and the booking are fetched together with Single.zip and paired by TokenBookingCombiner. The
 * pair then goes on the IO scheduler to BookingRetryFunction with selector 0, which calls
 * registerForBooking. Any error in that chain goes to selector 1, which calls
 * registerForBooking(null, null), clears the stored token and completes normally.
 */
package booking.notification

import app.di4.SessionRepository
import app.scheduler.SchedulerProvider
import com.valraren.network.firebase.notification.TokenProvider
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableEmpty
class NotificationRegistrationManager(val sessionRepository: SessionRepository,
                                      val firebasePushNotificationUtils: TokenProvider,
                                      val schedulers: SchedulerProvider,
                                      val bookingRepository: BookingDetailsRepository,
                                      val deviceRegistrationRepository: DeviceRegistrationRepository) : NotificationRegistrar {



    /**
     * Register for a booking to enable notifications
     */
    override fun register(): Completable {
        val singleToken = firebasePushNotificationUtils.tokenSingle()
        // Read when register is called, so currentBooking is fixed at assembly time and not at
        // subscription.
        val session = sessionRepository.getSession()
        return Single
            .zip(
                singleToken,
                bookingRepository.fetchBookingWithFallback(session.currentBooking),
                TokenBookingCombiner.INSTANCE
            )
            .observeOn(schedulers.ioScheduler())
            .flatMapCompletable(BookingRetryFunction(this, 0) as io.reactivex.functions.Function<Pair<String, Booking>, io.reactivex.CompletableSource>)
            .onErrorResumeNext(BookingRetryFunction(this, 1) as io.reactivex.functions.Function<Throwable, io.reactivex.CompletableSource>)
    }

    /**
     * Registers only when the booking exists, guideOnline reports true and the token is non-empty.
     * Every other case stores a null token and completes without a network call. For example, an
     * available booking with token "" gives setToken(null) and an empty Completable.
     */
    fun registerForBooking(token: String?, booking: Booking?): Completable {
        return if (booking != null && booking.guideOnline?.isAvailableForBooking == true) {
            if (token.isNullOrEmpty()) {
                sessionRepository.setToken(null)
                CompletableEmpty.INSTANCE
            } else {
                // The token is stored before registerDevice runs, so it stays set even if that
                // call fails. Inside register, such a failure then clears it through selector 1.
                sessionRepository.setToken(token)
                deviceRegistrationRepository.registerDevice(booking.reservationCode, token)
            }
        } else {
            sessionRepository.setToken(null)
            CompletableEmpty.INSTANCE
        }
    }
}
