package com.valraren.tda.components.excursions.models

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Defines the UI states for resetting personal details.
 */
@StabilityInferred(parameters = 0)
sealed class ResetPersonalDetailsUIState {
    /**
     * A single object with no fields, so one shared instance serves every use.
     */
    object ResetTermsAndConditionsUIState : ResetPersonalDetailsUIState()
}
