package com.valraren.tda.components.appinformation.viewmodel

import app.analytics.feedback.SendFeedbackEvent
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.appinformation.interactor.OpenSourceLicenceInteractorDependencies
import com.valraren.tda.data.auth.CrashReporter
import support.report.SubmissionState

/**
 * Only setLoading publishes state. Each call replaces the current SubmissionState with a
 * SubmissionLoading carrying the flag.
 */
internal class ReportIssueViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val reportIssueInteractor: OpenSourceLicenceInteractorDependencies,
    internal val reportIssueAnalytics: SendFeedbackEvent,
    private val crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    val uiState = SingleLiveEvent<SubmissionState>()

    fun setLoading (isLoading: Boolean) {
        uiState.value = SubmissionState.SubmissionLoading(isLoading)
    }
}
