/*
 * Reports a left swipe to the onboarding view model; the First to Fourth left-swipe actions send
 * the same value.
 */
package com.valraren.tda.components.cydatia.fragments

import com.valraren.tda.components.cydatia.analytics.NavigationAction

class SwipeLeftFirstAction(val fragment: CydaTiaOnboardingFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onNavigationAction(NavigationAction.SWIPE_LEFT)
    }
}
