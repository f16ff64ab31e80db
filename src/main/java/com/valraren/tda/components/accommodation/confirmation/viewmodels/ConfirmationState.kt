/*
 * Defines the two screen states: idle after a successful store, and error for incomplete data.
 */
package com.valraren.tda.components.accommodation.confirmation.viewmodels

/**
 * Represents Confirmation ui states.
 */
sealed class ConfirmationState {
    object IdleState : ConfirmationState()
    object ErrorState2 : ConfirmationState()
}
