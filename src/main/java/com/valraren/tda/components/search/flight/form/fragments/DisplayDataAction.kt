package com.valraren.tda.components.search.flight.form.fragments

import com.valraren.tda.landetec.extensions.show

/**
 * Runs once the UI state has data.
 */
internal class DisplayDataAction(
    val fragment: FlightSearchFormFragment
): () -> Unit {

    /**
     * Shows content and notifies onContentLoaded before the loading indicator is turned off.
     */
    override fun invoke() {
        with(fragment) {
            formContainerGroup.show()
            // Loading is over, so the holiday fragment is told so and any empty state goes away.
            notifyVeldeLixFragment(false)
            finishBehavior()
        }
    }
}
