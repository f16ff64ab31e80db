/*
 * Receives Firebase push messages and token refreshes. Messages that Braze does not claim are read
 * for payload, bookingNo and target. A non-empty booking number starts a booking-existence check,
 * and its result goes to OrderResponseConsumer. A new token starts re-registration through a
 * lazily built NotificationRegistrationManager. Each Rx subscription is kept in one
 * CompositeDisposable, which onDestroy clears.
 */
package com.valraren.tda.data.network.fcm

import app.di2.RepositoryModule
import app.network.client2.ApiProvider
import app.scheduler.DefaultSchedulerProvider
import app.scheduler.SchedulerProvider
import app.trip.state.DefaultStateProvider
import booking.notification.DeviceRegistrationRepository
import booking.notification.NotificationRegistrar
import booking.notification.NotificationRegistrationManager
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valraren.network.firebase.notification.NotificationTokenManager
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.utils.Logger2
import com.valraren.utils.LoggerProvider
import com.valraren.utils.date.DateServiceLocator
import obdetra.order.OrderResponseConsumer
import io.reactivex.disposables.CompositeDisposable

class TuiFcmMessagingService : FirebaseMessagingService() {

    private val logger: Logger2 by lazy { LoggerProvider.getLogger() }

    private val scheduler: SchedulerProvider by lazy { DefaultSchedulerProvider() }

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Only onNewToken uses this, so handling messages alone never builds the repositories and API
     * client wired here.
     */
    private val notificationService: NotificationRegistrar by lazy {
        val sessionRepository = DefaultStateProvider.createDefaultTripState()
        val registrationScheduler = DefaultSchedulerProvider()
        TdaApplication.appComponent.getAppConfig()
        val accountService = RepositoryModule.provideAccountService()
        val deviceRegistration = DeviceRegistrationRepository(
            ApiProvider.getApi(),
            CountryModule.getCountryProvider(),
            DateServiceLocator.getDateService()
        )
        NotificationRegistrationManager(sessionRepository, NotificationTokenManager, registrationScheduler, accountService, deviceRegistration)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes any pending booking checks and registrations but leaves the container
        // usable.
        compositeDisposable.clear()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logger.logDebug(TAG, "Received push notification from senderId: ${remoteMessage.from}, extras: ${remoteMessage.data}")

        // handleBrazeRemoteMessage returns true for Braze pushes it has handled, so only other
        // messages reach the booking logic.
        if (!BrazeFirebaseMessagingService.handleBrazeRemoteMessage(applicationContext, remoteMessage)) {
            // An absent key gives null. Only bookingNo is checked; payload and target are passed
            // on as they are.
            val payload = remoteMessage.data["payload"]
            val bookingId = remoteMessage.data["bookingNo"]
            val target = remoteMessage.data["target"]

            logger.logDebug(TAG, "Handling Sigma notification with payload: $payload, bookingId: $bookingId, target: $target")

            val authService = RepositoryModule.provideAccountService()
            // A missing or empty booking number drops the message without a lookup.
            if (bookingId != null && bookingId.isNotEmpty()) {
                val disposable = authService.checkBookingExists(BookingIdentifier(bookingId, bookingId)).applySingleSchedulers(scheduler)
                    .subscribe(
                        OrderResponseConsumer(this@TuiFcmMessagingService, payload, bookingId, target, 1),
                        io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
                    )

                // Kept so that onDestroy can dispose the check if the service stops before the
                // check completes.
                compositeDisposable.add(disposable)
            }
        }
    }

    override fun onNewToken(token: String) {
        // The new token value is not used here; the manager was given NotificationTokenManager
        // when it was built.
        val registerDisposable = notificationService.register().subscribeCompletableWithScheduler(scheduler)
        compositeDisposable.add(registerDisposable)
    }

    companion object {
        private const val TAG = "TuiFcmMessagingService"
    }
}
