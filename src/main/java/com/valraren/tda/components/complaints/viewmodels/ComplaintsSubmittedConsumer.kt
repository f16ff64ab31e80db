package com.valraren.tda.components.complaints.viewmodels

import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintsSubmittedUiModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import functions.ActionConsumer

/**
 * Case 0 receives the submitted complaints and publishes them; any other case receives the load
 * error, which is shown as a data error.
 */
class ComplaintsSubmittedConsumer(
    private val owner: ComplaintsSubmittedViewModel,
    private val caseId: Int
) : ActionConsumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (caseId) {
            0 -> {
                owner.submittedComplaints.value = value as List<ComplaintsSubmittedUiModel>
                owner.uiState.value = UiState.ContentUiState
            }
            else -> owner.uiState.value = UiState.ErrorUiState(ErrorState.DataError(null))
        }
    }
}
