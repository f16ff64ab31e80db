/*
 * Records a "done" control event in analytics first, then closes the fragment's navigation drawer.
 */
package com.valraren.tda.components.cydatia.fragments

class DoneAction(val fragment: CydaTiaOnboardingFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.analytics.trackDigitalServiceControl("done")
        fragment.closeNavigationDrawer()
    }
}
