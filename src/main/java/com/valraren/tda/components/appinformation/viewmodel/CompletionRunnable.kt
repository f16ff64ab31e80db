/*
 * Serves as an RxJava completion action for ReportIssueViewModel. With kind 0 it only clears
 * loading; any other kind sends "completed" feedback and publishes a success state.
 */
package com.valraren.tda.components.appinformation.viewmodel

import io.reactivex.functions.Action
import support.report.SubmissionState

internal class CompletionRunnable(
    private val viewModel: ReportIssueViewModel,
    private val kind: Int
) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                viewModel.setLoading(false)
            }
            else -> {
                with(viewModel) {
                    reportIssueAnalytics.sendFeedback("completed")
                    uiState.value = SubmissionState.SubmissionSuccess()
                }
            }
        }
    }
}
