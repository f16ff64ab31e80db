/*
 * Contract for turning a list of form states into states with their highlight flags set.
 */
package com.valraren.tda.components.accommodation.form.ui

import com.valraren.tda.components.accommodation.form.models.ui.InternalUiState

interface UiStateMapper {
    fun highlightStates(states: List<InternalUiState>): List<InternalUiState>
}
