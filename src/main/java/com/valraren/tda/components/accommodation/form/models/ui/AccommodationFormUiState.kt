/*
 * Screen state for the accommodation form: loading, an error that carries its ErrorState, or the
 * list of field states to display.
 */
package com.valraren.tda.components.accommodation.form.models.ui

import com.valraren.tda.landetec.base.state.error.ErrorState

sealed class AccommodationFormUiState {
    object Loading : AccommodationFormUiState()
    data class Error(val errorState: ErrorState): AccommodationFormUiState()

    data class Display(val uiStates: List<InternalUiState>): AccommodationFormUiState()
}
