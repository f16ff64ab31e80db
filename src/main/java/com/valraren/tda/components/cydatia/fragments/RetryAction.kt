/*
 * Asks the view model to load the dashboard again; the no-connection error's retry button uses it.
 */
package com.valraren.tda.components.cydatia.fragments

class RetryAction(val fragment: CydaTiaFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.loadDashboard()
    }
}
