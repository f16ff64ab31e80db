/*
 * Implements UiStateMapper by recomputing each state's highlighted flag from shouldBeHighlighted.
 * The returned list keeps the input's order and size.
 */
package com.valraren.tda.components.accommodation.form.ui

import com.valraren.tda.components.accommodation.form.models.ui.InternalUiState
import com.valraren.tda.components.accommodation.form.models.ui.InternalUiStateType
import com.valraren.tda.components.accommodation.form.models.ui.shouldBeHighlighted

class HighlightingUiStateMapper : UiStateMapper {
    override fun highlightStates(states: List<InternalUiState>): List<InternalUiState> {
        return states.map {
            // The when is the lambda's result, so it must cover every type, and a new type needs
            // its own branch. All three branches currently apply the same rule.
            when (it.type) {
                InternalUiStateType.PERIOD -> it.copy(highlighted = it.shouldBeHighlighted())
                InternalUiStateType.DESTINATION -> it.copy(highlighted = it.shouldBeHighlighted())
                InternalUiStateType.PAX -> it.copy(highlighted = it.shouldBeHighlighted())
            }
        }
    }
}
