package com.valraren.tda.components.excursions.viewmodels.confirmation

/**
 * ConfirmationViewState is a Sealed class representing the State of the ExcursionConfirmationViewModel
 */

sealed class ConfirmationViewState {

    /**
     * ConfirmationSuccessState is used to display the Success journey  of the Excursions Confirmation Screen
     */
    object ConfirmationSuccessState : ConfirmationViewState()
    /**
     * ConfirmationPendingState is used to display the Pending payment journey  of the Excursions Confirmation Screen
     */
    object ConfirmationPendingState : ConfirmationViewState()
}
