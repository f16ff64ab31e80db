/*
 * Builds the notification handlers and the repositories and platform services they depend on.
 * Nothing is cached: each call creates fresh handlers, repositories, scheduler providers and
 * disposables, so two calls give independent object graphs. The functions read
 * TdaApplication.roomDatabase and ContextHolder at call time, so both must be set up before the
 * first call.
 */
package notifications

import androidx.core.app.NotificationManagerCompat
import app.appinformation.di.AppInformationFactory
import app.network.client2.ApiProvider
import app.scheduler.DefaultSchedulerProvider
import app.tims.notification.TimsNotificationRepository
import booking.notification.DeviceRegistrationRepository
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.messages.notifications.TimsNotificationHandler
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.notifications.NotificationBannerHandler
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.utils.LoggerProvider
import com.valraren.utils.date.DateServiceLocator
import io.reactivex.disposables.CompositeDisposable
import notifications.optin.NotificationOptInRepository

object NotificationModule {

    /**
     * The opt-in repository wraps a DAO taken from the application Room database. The booking
     * provider and date service come from their own factories on each call.
     */
    fun notificationBannerHandler() = NotificationBannerHandler(
        appInformation = AppInformationFactory.createAppInformation(),
        checklistNavigator = DefaultSchedulerProvider(),
        logUtils = LoggerProvider.getLogger(),
        dateUtils = DateServiceLocator.getDateService(),
        optInRepository = NotificationOptInRepository(
            TdaApplication.roomDatabase.notificationOptInDao()
        ),
        bookingRepository = BookingProviderFactory.createBookingProvider(),
    )

    /**
     * Each handler gets its own new CompositeDisposable. Subscriptions it adds there belong to
     * that instance only and are not shared with other handlers from this module.
     */
    fun timsNotificationHandler() = TimsNotificationHandler(
        schedulers = DefaultSchedulerProvider(),
        reservationRepository = with(TdaApplication.roomDatabase) {
            // Inside with, this is the Room database, so the status DAO comes from the same
            // database the rest of the app uses.
            TimsNotificationRepository(
                this.timsNotificationsStatusDao()
            )
        },
        tdaRepository = DeviceRegistrationRepository(
            api = ApiProvider.api,
            countryProvider = CountryModule.instance.countryProvider,
            dateUtils = DateServiceLocator.getDateService()
        ),
        notificationManager = notificationManager(),
        disposables = CompositeDisposable(),
        authRepository = BookingProviderFactory.createBookingProvider()
    )

    /**
     * The context is looked up from ContextHolder on every call, then wrapped by
     * NotificationManagerCompat.from.
     */
    fun notificationManager(): NotificationManagerCompat =
        NotificationManagerCompat.from(ContextHolder.getContextProvider().getContext())
}
