/*
 * Performs logout as one Completable chain, where each step starts only after the previous one
 * completes. Remote sign-out, chosen by account type, comes first. Then booking notifications are
 * handled, notifications are synced, the HTTP cache is evicted, session caches are cleared, the
 * auth store is cleared, and a booking change is broadcast. The chain logs errors to
 * userPreferences and runs on sessionPreferences' schedulers. On success it runs both
 * LogoutActionTask kinds.
 */
package com.valraren.tda.landetec.events.logout

import app.auth.AuthStore
import app.di4.CacheCleaner
import com.valraren.authentication.tda.events.logout.LogoutReason
import com.valraren.network.firebase.notification.RxLambdaAdapter
import com.valraren.tda.TdaConsumers
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.components.account.repository.BookingRepository
import com.valraren.tda.components.messages.notifications.TimsNotificationHandler
import com.valraren.tda.core.country.CountrySelectionViewModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.AccountType
import app.countdown.booking.CountdownWidgetUpdater
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import app.listener.ToggleListener
import app.notification.NotificationCanceller
import okhttp3.Cache
import app.scheduler.SchedulerProvider
import com.valraren.network.models.response.booking.BookingResponse
import app.session2.SessionStorage

/**
 * Properties are public so that the task objects handed this manager can reach view,
 * countryProvider, httpCache, analytics and the rest.
 */
class LogoutManager(
    val accountRepository: BookingRepository,
    val sessionRepository: CacheCleaner,
    val dependencies: LogoutDependencies,
    val routeFactory: RouteNavigator,
    val countrySelectionHelper: CountrySelectionViewModel,
    val countryProvider: SessionStorage,
    val notificationHelper: NotificationCanceller,
    val sessionPreferences: SchedulerProvider,
    val view: LogoutView,
    val updateBottomNavigationView: ToggleListener,
    val httpCache: Cache,
    val pushEvents: CountdownWidgetUpdater,
    val notificationHandler: TimsNotificationHandler,
    val userPreferences: CrashReporter,
) {
    /**
     * Auth store cleared by the kind 1 cleanup step.
     */
    val analytics: AuthStore = AuthManagerImpl
    /**
     * Holds each logout subscription; every logout call adds one more, each running its own chain.
     */
    val disposables = CompositeDisposable()

    /**
     * Covers casting the adapter singleton to a Throwable-to-bookings function, whose type
     * arguments cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    fun logout(logoutReason: LogoutReason) {
        // Used as an expression without else, so it must cover every AccountType; adding a type
        // means adding a branch. Each branch yields the remote sign-out Completable.
        val logoutWork = when (dependencies.authRepository.getAccountType()) {
            // An account-centric login logs out like a user-centric one; a guest has nothing to
            // log out from.
            AccountType.USER_CENTRIC, AccountType.ACCOUNT_CENTRIC -> {
                // Calls the logout API only for an authenticated session; otherwise the chain
                // starts with an empty Completable that completes at once.
                if (dependencies.authPreferences.isAuthenticated()) {
                    dependencies.apiClient.logoutUser()
                } else {
                    CompletableEmpty.INSTANCE
                }
            }
            // The provider is fetched from the factory at logout time, not when the manager is
            // built.
            AccountType.GIGYA -> dependencies.authProviderFactory.invoke().logout()
            AccountType.BOOKING_CENTRIC, AccountType.GUEST -> CompletableEmpty.INSTANCE
        }

        // onErrorComplete turns a failed remote sign-out, e.g. with no network, into completion,
        // so local cleanup still runs. Later steps have no such guard: an error there skips the
        // remaining steps and both completion actions, and it goes to the error consumer. The
        // bookings list is mapped through BookingNotificationsCanceller, and CompletableFromSingle
        // keeps only its success.
        val work = logoutWork.onErrorComplete()
            .andThen(
                CompletableFromSingle(
                    SingleMap(
                        // A failed booking read counts as no bookings.
                        SingleOnErrorReturn(
                            accountRepository.getBookings(),
                            RxLambdaAdapter.singleton8 as io.reactivex.functions.Function<Throwable, List<BookingResponse>>,
                            null
                        ),
                        BookingNotificationsCanceller(this)
                    )
                )
            )
            .andThen(notificationHandler.syncNotifications(2))
            .andThen(CompletableFromAction(LogoutCleanupTask(this, 0)))
            .andThen(sessionRepository.clearOnLogout())
            .andThen(CompletableFromAction(LogoutCleanupTask(this, 1)))
            .andThen(CompletableFromAction(LogoutCleanupTask(this, 2)))

        // The kind 1 action runs as the completion callback, and errors go to
        // TdaConsumers.consumeOnError. The observer is itself a Disposable, which lets it be added
        // to disposables.
        val observer = CallbackCompletableObserver(TdaConsumers.consumeOnError, LogoutActionTask(this, logoutReason))
        // doOnComplete runs the kind 0 action before the observer's kind 1 action, so the user id
        // and country are reset before the view hears that logout started.
        work
            .logCompletableErrors(userPreferences)
            .applyCompletableSchedulers(sessionPreferences)
            .doOnComplete(LogoutActionTask(logoutReason, this))
            .subscribe(observer)
        // Disposing disposables cancels any logout chain still running.
        disposables.add(observer)
    }
}
