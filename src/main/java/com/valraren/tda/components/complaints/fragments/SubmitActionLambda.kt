package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.components.complaints.viewmodels.ComplaintsSubmitViewModel

/**
 * Navigates to the view model's route when invoked.
 */
internal class SubmitActionLambda(val owner: ComplaintsSubmitFragment) : (() -> Unit) {
    override fun invoke() {
        val model: ComplaintsSubmitViewModel = owner.viewModel
        // Done leaves the finished complaint flow for the trips screen.
        model.routeFactory.openMyTrips()
    }
}
