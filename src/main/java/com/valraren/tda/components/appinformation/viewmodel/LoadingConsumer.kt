/*
 * Serves as an RxJava consumer for ReportIssueViewModel, selected by kind. Kind 0 shows loading, 1
 * hides it, and any other value sends "error_message" feedback and publishes an error state. The
 * emitted value itself is ignored.
 */
package com.valraren.tda.components.appinformation.viewmodel

import functions.ActionConsumer
import support.report.SubmissionState

internal class LoadingConsumer(
    private val viewModel: ReportIssueViewModel,
    private val kind: Int
) : ActionConsumer<Any> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                viewModel.setLoading(true)
            }
            1 -> {
                viewModel.setLoading(false)
            }
            else -> {
                with(viewModel) {
                    reportIssueAnalytics.sendFeedback("error_message")
                    uiState.value = SubmissionState.SubmissionError()
                }
            }
        }
    }
}
