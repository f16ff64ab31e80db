package com.valraren.tda.components.transfer.compose

/**
 * Internal UI state for each segment of the airport transfer journey.
 *
 * This sealed class is used to manage the expansion and collapse state of individual transfer legs
 * in the UI.
 *
 * - [ExpandedLegState] represents a fully expanded leg.
 * - [CollapsedLegState] represents a fully collapsed leg.
 */
internal sealed class TransferLegUiState {
    /**
     * Single shared objects, so every leg in the same state holds the same instance and states
     * compare by identity.
     */
    object ExpandedLegState : TransferLegUiState()
    object CollapsedLegState : TransferLegUiState()
}
