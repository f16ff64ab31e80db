/*
 * Creates ReportIssueViewModel for a ViewModelProvider and passes it the four dependencies given
 * to the factory, unchanged. Asking for any other class throws IllegalArgumentException naming
 * that class.
 */
package com.valraren.tda.components.appinformation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.feedback.SendFeedbackEvent
import app.scheduler.SchedulerProvider
import com.valraren.tda.components.appinformation.interactor.OpenSourceLicenceInteractorDependencies
import com.valraren.tda.data.auth.CrashReporter

internal class ReportIssueViewModelFactory(
    private val schedulerProvider: SchedulerProvider,
    private val reportIssueInteractor: OpenSourceLicenceInteractorDependencies,
    private val reportIssueAnalytics: SendFeedbackEvent,
    private val crashlyticsHandler: CrashReporter
) : ViewModelProvider.Factory {

    // suppression is ok, we validate the type before the cast
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom accepts ReportIssueViewModel or any of its supertypes, such as
            // ViewModel, so the unchecked cast to T holds whenever this branch runs.
            modelClass.isAssignableFrom(ReportIssueViewModel::class.java) -> ReportIssueViewModel(
                schedulerProvider = schedulerProvider,
                reportIssueInteractor = reportIssueInteractor,
                reportIssueAnalytics = reportIssueAnalytics,
                crashlyticsHandler = crashlyticsHandler,
            ) as T

            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
