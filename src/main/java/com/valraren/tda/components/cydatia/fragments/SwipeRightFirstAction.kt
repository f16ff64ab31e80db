/*
 * Reports a right swipe to the onboarding view model; the First to Fourth right-swipe actions all
 * send this same value.
 */
package com.valraren.tda.components.cydatia.fragments

import com.valraren.tda.components.cydatia.analytics.NavigationAction

class SwipeRightFirstAction(val fragment: CydaTiaOnboardingFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onNavigationAction(NavigationAction.SWIPE_RIGHT)
    }
}
