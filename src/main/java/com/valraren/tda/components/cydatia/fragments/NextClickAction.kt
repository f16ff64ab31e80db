/*
 * Reports a next click to the onboarding fragment's view model as a navigation action each time it
 * is invoked.
 */
package com.valraren.tda.components.cydatia.fragments

import com.valraren.tda.components.cydatia.analytics.NavigationAction

class NextClickAction(val fragment: CydaTiaOnboardingFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onNavigationAction(NavigationAction.NEXT_CLICK)
    }
}
