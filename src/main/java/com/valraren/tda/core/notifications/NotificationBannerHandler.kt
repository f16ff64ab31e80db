/*
 * Decides whether a push-notification opt-in banner should show for a screen, and records when the
 * user dismisses it, keyed by the current booking's reservation code. subscribeOptIn runs
 * fetchOptInStatus on the provided schedulers and passes the result to a callback, or resets the
 * banner on error. A dismissal sends an analytics event and inserts a timestamp asynchronously. As
 * a lifecycle observer, it clears pending status fetches on ON_STOP.
 */
package com.valraren.tda.core.notifications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.feedback.DefaultAnalyticsEvent
import app.datecheck.TimestampPredicate
import app.scheduler.SchedulerProvider
import com.valraren.tda.components.appinformation.PushNotificationPrompt
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.storage.provider.tables.notifications.NotificationOptInEntity
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.utils.LogUtils
import com.valraren.utils.date.DateUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import notifications.RuleMapperFunction
import notifications.optin.InsertOptInTask
import notifications.optin.NotificationOptInRepository

class NotificationBannerHandler(
    private val appInformation: PushNotificationPrompt,
    private val checklistNavigator: SchedulerProvider,
    internal val logUtils: LogUtils,
    private val dateUtils: DateUtils,
    private val optInRepository: NotificationOptInRepository,
    bookingRepository: BookingIdentifierRepository,
) : LifecycleObserver {
    private val analyticsTracker: AnalyticsHelper = DefaultAnalyticsEvent
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * onStop does not clear this, so a dismissal insert keeps running after the observer stops.
     */
    private val insertDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Read once at construction, so a booking changed later is not seen here; a missing booking or
     * code yields an empty string.
     */
    private val reservationCode: String = bookingRepository.getCurrentBooking()?.reservationCode.orEmpty()

    interface OptInCallback {
        fun onResult(optedIn: Boolean)
    }

    fun subscribeOptIn(
        screenId: NotificationOptInEntity.ScreenId,
        rule: TimestampPredicate,
        callback: OptInCallback
    ) {
        // Only the success path invokes the callback; on error the callback is never called, the
        // banner visibility is reset through hideBanner, and the error is logged.
        val statusFetch = this
            .fetchOptInStatus(screenId, rule)
            .applySingleSchedulers(checklistNavigator)
            .subscribe(
                { hasOptedIn: Boolean ->
                    callback.onResult(hasOptedIn)
                },
                { throwable: Throwable ->
                    hideBanner()
                    logUtils.logError(NotificationBannerHandler::class.java.simpleName, throwable)
                }
            )

        disposables.add(statusFetch)
    }

    /*
    *  Emits false when notifications are already enabled, else the stored opt-in state mapped by the rule
    *
    */
    @Suppress("UNCHECKED_CAST")
    fun fetchOptInStatus(
        screenId: NotificationOptInEntity.ScreenId,
        rule: TimestampPredicate
    ): Single<Boolean> {
        // When notifications are already on there is no banner, so no database read is made.
        return if (appInformation.isNotificationsEnabled()) {
            Single.just(false)
        } else {
            // Both the stored timestamp and any lookup error go through the rule, with different
            // second arguments, so this Single emits a Boolean instead of failing on a database
            // error.
            optInRepository.notificationOptInDao.findTimestamp(reservationCode, screenId.screenId)
                .map(RuleMapperFunction(rule, 0) as io.reactivex.functions.Function<Long, Boolean>)
                .onErrorReturn(RuleMapperFunction(rule, 1) as io.reactivex.functions.Function<Throwable, Boolean>)
        }
    }

    fun hideBanner() {
        // Passes the current notification setting straight to the prompt.
        appInformation.showNotificationPrompt(appInformation.isNotificationsEnabled())
    }

    /**
     *  Tracks the dismissal and stores it for the current booking with an async
     *  InsertOptInTask
     */
    fun onDismissClicked(screenId: NotificationOptInEntity.ScreenId) {
        analyticsTracker.contextData = mapOf("notificationCtaStatus" to "dismiss")
        analyticsTracker.trackEvent(AnalyticsEvents.pushNotificationCta)
        // The stored dismissal time is what fetchOptInStatus later hands to the
        // TimestampPredicate.
        val currentDate = dateUtils.currentTimeMillis()
        val disposable = Completable.fromAction(InsertOptInTask(optInRepository, reservationCode, screenId, currentDate))
            .subscribeCompletableWithScheduler(checklistNavigator)
        insertDisposables.add(disposable)
    }

    /**
     * Dispose any active/inflight status fetches when lifecycle is no longer STARTED.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // clear, unlike dispose, leaves the composite usable, so subscribeOptIn can add fetches
        // again after a restart.
        disposables.clear()
    }
}
