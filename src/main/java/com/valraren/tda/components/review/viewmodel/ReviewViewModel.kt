/*
 * Decides whether to show an in-app review prompt and then hands a follow-up action to observers.
 * requestReview combines review settings with whether any bookings exist and runs
 * shouldShowReviewPrompt on the result. If it returns true, it stores the prompt time and asks
 * ReviewManager for the Play flow, and ReviewFinishedCallback posts the action afterwards.
 * Otherwise, or on error, the action is posted to pendingAction at once. Subscriptions live in
 * disposables until onCleared.
 */
package com.valraren.tda.components.review.viewmodel

import androidx.lifecycle.ViewModel
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.account.repository.BookingRepository
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.models.settings.ReviewSettings
import com.valraren.utils.date.DateUtils
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.SchedulerProvider
import app.account.SettingsSource
import app.di4.NativeReviewStore
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ReviewViewModel(
    private val preferences: NativeReviewStore,
    private val dateHelper: DateUtils,
    private val addBookingRepository: BookingRepository,
    private val globalSettingsInteractor: SettingsSource,
    private val schedulerProvider: SchedulerProvider,
    internal val reviewManager: ReviewManager,
    private val userRepository: CrashReporter,
) : ViewModel() {

    /**
     * Holds the requestReview subscriptions so that onCleared can dispose any lookup still
     * running.
     */
    private val disposables = CompositeDisposable()

    /**
     * requestReview never calls its action and only posts it here for an observer to run.
     */
    val pendingAction = SingleLiveEvent<() -> Unit>()

    override fun onCleared() {
        super.onCleared()

        disposables.dispose()
    }

    companion object {
        @JvmStatic
        internal fun ReviewViewModel.shouldShowReviewPrompt(
            reviewSettings: ReviewSettings,
            hasPaidBefore: Boolean,
        ): Boolean {
            // Stays false unless all nested gates pass, so the first failed check decides the
            // result.
            var isReviewStateValid = false

            val review = reviewSettings.review
            // Check if the review feature is enabled
            if (review?.enabled == true) {
                // Count total predefined amount of days after last login
                val calendar: Calendar = Calendar.getInstance()
                // The calendar is moved back timeGapAfterSession days from now. For example, with
                // a gap of 7, sessions from the last 7 days count. add on DAY_OF_YEAR also crosses
                // year boundaries.
                calendar.time = dateHelper.getCurrentDate()
                calendar.add(
                    Calendar.DAY_OF_YEAR,
                    -reviewSettings.timeGapAfterSession,
                )
                val promptDate = calendar.timeInMillis
                // The comparison is inclusive, so a session exactly at the cutoff counts. It uses
                // milliseconds on both sides.
                val numberOfSessionsAfterAWeek =
                    preferences.getSessionDates().count { it.time >= promptDate }
                // Check if there were enough sessions within the predefined amount of days
                val minSessionCount = review?.minSessions ?: 3
                // For example, with minSessions missing the default is 3, so two recent sessions
                // end the check with false.
                if (numberOfSessionsAfterAWeek >= minSessionCount) {
                    // Count total predefined amount of days after last review attempt
                    calendar.time = dateHelper.getCurrentDate()
                    calendar.add(
                        Calendar.DAY_OF_YEAR,
                        -reviewSettings.timeGapAfterPrompt,
                    )
                    // The calendar is reset to now before the second shift, so this window does
                    // not depend on the session window.
                    val startDateLimit = calendar.time
                    // Despite the name, these are the stored prompt dates. The count below uses a
                    // strict after, unlike the session check.
                    val sessionDates = preferences.getPromptDates()
                    // Check if the number of previous attempts after a predefined amount of days
                    // is below the permissible attempts
                    val validateSessionValuesAndSessionCount =
                        sessionDates.isNotEmpty() &&
                            sessionDates.count { it.after(startDateLimit) } <
                            (review?.maxByYear ?: 3)
                    // With no earlier prompts this gate passes at once. Otherwise, with maxByYear
                    // missing, three prompts inside the window give 3 < 3, which blocks the
                    // prompt.
                    if (sessionDates.isEmpty() || validateSessionValuesAndSessionCount) {
                        // Check that no positive answer was given within the predefined timeframe
                        val timeGapAfterPositiveAnswer = reviewSettings.timeGapAfterPositiveAnswer
                        val positiveAnswerDate = PositiveAnswerDateProperty(preferences).get()
                        // With timeGapAfterPositiveAnswer 30, a positive answer 29 days ago blocks
                        // the prompt and one 30 days ago allows it. No stored answer always allows
                        // it.
                        isReviewStateValid =
                            positiveAnswerDate == null ||
                                (dateHelper.getCurrentDate().time - positiveAnswerDate.time) >=
                                TimeUnit.DAYS.toMillis(timeGapAfterPositiveAnswer.toLong())
                    }
                }
            }
            // Even when every review gate passes, a user without bookings is never prompted.
            return isReviewStateValid && hasPaidBefore
        }

        @JvmStatic
        fun ReviewViewModel.triggerReviewRequest() {
            // Uses the no-op action, so observers of pendingAction get something that does
            // nothing.
            requestReview(EmptyReviewAction)
        }
    }

    /**
     * An error from the zipped Single, including a settings failure, reaches the error handler,
     * which posts the action without a prompt.
     */
    fun requestReview(action: () -> Unit) {
        // A failed booking lookup counts as "no bookings" instead of failing the zip. A settings
        // failure is logged and the action then runs without a prompt.
        disposables.add(
            Single
                .zip(
                    globalSettingsInteractor.getSettings().map { it.reviewSettings },
                    addBookingRepository
                        .getBookings()
                        .map(Collection<Any>::isNotEmpty)
                        .onErrorReturn { false },
                ) { settings, hasPaidBefore ->
                    shouldShowReviewPrompt(settings, hasPaidBefore)
                }
                .logSingleErrors(userRepository)
                .applySingleSchedulers(schedulerProvider)
                .subscribe(
                    { shouldShowPrompt ->
                        if (shouldShowPrompt) {
                            // The prompt time is stored before the flow is requested, so it is
                            // recorded even when no flow is shown.
                            preferences.storePromptTime(dateHelper.getCurrentDate())
                            // The action waits for the callback, which ReviewManager fires after
                            // the flow or when no flow could run.
                            reviewManager.triggerInAppReview(
                                reviewFinishedListener = ReviewFinishedCallback(this, action),
                            )
                        } else {
                            // No prompt is needed, so the action is posted at once.
                            pendingAction.value = action
                        }
                    },
                    { pendingAction.value = action },
                ),
        )
    }
}
