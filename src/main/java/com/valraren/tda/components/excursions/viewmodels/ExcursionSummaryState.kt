/*
 * Immutable snapshot of the excursion summary screen: model, error, loading flag and pending
 * snackbar text, each empty by default.
 */
package com.valraren.tda.components.excursions.viewmodels

import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel

data class ExcursionSummaryState(
    val model: ExcursionSummaryUIModel? = null,
    val error: ErrorState? = null,
    val isLoading: Boolean = false,
    val snackbarMessage: String? = null
)
