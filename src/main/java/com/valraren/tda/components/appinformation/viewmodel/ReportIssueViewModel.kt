/*
 * Turns a filled-in issue report into a network request and publishes how it went to the screen
 * through uiState. The request adds the reservation code of the current booking as metadata.
 * Errors are logged to the crash reporter before the subscriber sees them, and the work runs on
 * the scheduler provider's threads. Each send publishes loading on subscribe, then loading
 * cleared, then success or error, and records the outcome as a feedback event. The subscription is
 * handed to addDisposable from the base class.
 */
package com.valraren.tda.components.appinformation.viewmodel

import app.analytics.feedback.SendFeedbackEvent
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.appinformation.interactor.OpenSourceLicenceInteractorDependencies
import com.valraren.tda.data.auth.CrashReporter
import support.report.SubmissionState
import support.report.ReportIssue
import com.valraren.network.models.request.ReportAppRequest
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors

internal class ReportIssueViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val reportIssueInteractor: OpenSourceLicenceInteractorDependencies,
    internal val reportIssueAnalytics: SendFeedbackEvent,
    private val crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    /**
     * Receives every state of a send in order: SubmissionLoading(true), SubmissionLoading(false),
     * then SubmissionSuccess or SubmissionError.
     */
    val uiState = SingleLiveEvent<SubmissionState>()

    fun setLoading (isLoading: Boolean) {
        uiState.value = SubmissionState.SubmissionLoading(isLoading)
    }

    /**
     * Sends the report with the reservation code of the selected booking, when there is one, as
     * metadata. An empty email is sent as absent. Loading is shown while the request runs; the
     * outcome is published as success or error and tracked.
     */
    fun sendReportIssue(reportIssue: ReportIssue) {
        val reservationCode = reportIssueInteractor.authRepository.getCurrentBooking()?.reservationCode
        // Null when there is no current booking or it has no reservation code, so the request then
        // carries no metadata map at all rather than an empty one.
        val metadata = reservationCode?.let { mapOf("currentlySelectedBookingRef" to it) }
        val request = ReportAppRequest(
            name = reportIssue.name,
            email = reportIssue.email.ifEmpty { null },
            description = reportIssue.text,
            metadata = metadata
        )
        // Error logging sits before the scheduler switch, and doOnSubscribe publishes loading as
        // soon as the request is subscribed.
        addDisposable(
            reportIssueInteractor.analytics.api.reportApp(request)
                .logCompletableErrors(crashlyticsHandler)
                .applyCompletableSchedulers(schedulerProvider)
                .doOnSubscribe { setLoading(true) }
                .subscribe(
                    {
                        // Loading is cleared before the final state is set, so the last value an
                        // observer sees is the outcome, not the loading flag.
                        setLoading(false)
                        reportIssueAnalytics.sendFeedback("success")
                        uiState.value = SubmissionState.SubmissionSuccess()
                    },
                    {
                        setLoading(false)
                        reportIssueAnalytics.sendFeedback("failure")
                        uiState.value = SubmissionState.SubmissionError()
                    }
                )
        )
    }
}
