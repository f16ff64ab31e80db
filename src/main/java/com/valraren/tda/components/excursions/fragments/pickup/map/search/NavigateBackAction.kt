package com.valraren.tda.components.excursions.fragments.pickup.map.search

/**
 * Wraps the fragment's back navigation (closeNavigationDrawer, which reports the navigation to
 * the hosting activity) so it can be passed as a callback.
 */
class NavigateBackAction(private val fragment: PickUpMapSearchFragment) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            closeNavigationDrawer()
        }
    }
}
