/*
 * Combines a push token with reservation or notification data from the repository and hands each
 * pair to NotificationMapper, which gets this handler and an int variant and turns the pair into a
 * Completable. Both sources are observed on the IO scheduler, and Single.zip emits only once both
 * have succeeded. Any error, whether from the token, the repository or the mapper, is swallowed by
 * onErrorComplete, so callers always see plain completion. As a LifecycleObserver, the handler
 * clears the shared CompositeDisposable on ON_STOP.
 */
package com.valraren.tda.components.messages.notifications

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valraren.network.firebase.notification.NotificationTokenManager
import com.valraren.network.firebase.notification.TokenProvider
import com.valraren.tda.data.auth.BookingIdentifierRepository
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import notification.NotificationFunctions
import notification.NotificationMapper
import booking.notification.DeviceRegistrationRepository
import app.scheduler.SchedulerProvider
import app.tims.notification.TimsNotificationRepository

@StabilityInferred(parameters = 0)
class TimsNotificationHandler(
    val schedulers: SchedulerProvider,
    val reservationRepository: TimsNotificationRepository,
    val tdaRepository: DeviceRegistrationRepository,
    val notificationManager: NotificationManagerCompat,
    val disposables: CompositeDisposable,
    val authRepository: BookingIdentifierRepository
) : LifecycleObserver {

    /**
     * Bound directly to the NotificationTokenManager object instead of coming through the
     * constructor.
     */
    val notificationService: TokenProvider = NotificationTokenManager

    /**
     * Uses mapper variant 3 for a single reservation, and pairs the results with
     * pairTokenNotification. If the token or the reservation lookup fails, zip fails, and the
     * error is turned into completion.
     */
    fun syncReservation(reservationCode: String): Completable {
        return Single.zip(
            notificationService.tokenSingle().observeOn(schedulers.ioScheduler()),
            reservationRepository.getReservation(reservationCode)
                .observeOn(schedulers.ioScheduler()),
            NotificationFunctions.pairTokenNotification
        ).flatMapCompletable(
            NotificationMapper(this, 3)
        ).onErrorComplete()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // clear() disposes the current subscriptions but leaves the composite usable, so
        // subscriptions added after a later restart still work.
        disposables.clear()
    }

    /**
     * Same shape as syncReservation, but pairs the token with the notification list through
     * pairTokenListOrEmpty and maps with 0 instead of 3. A caller may pick another list mapping of
     * NotificationMapper: 1 registers the current reservation, 2 unregisters every status.
     */
    fun syncNotifications(variant: Int = 0): Completable {
        return Single.zip(
            notificationService.tokenSingle().observeOn(schedulers.ioScheduler()),
            reservationRepository.getNotifications().observeOn(schedulers.ioScheduler()),
            NotificationFunctions.pairTokenListOrEmpty
        ).flatMapCompletable(
            NotificationMapper(this, variant)
        ).onErrorComplete()
    }

}
