/*
 * Button callback for the Hidden error state that shows the form container again, finishes the
 * current behavior and notifies the fragment with false.
 */
package com.valraren.tda.components.search.flight.form.fragments

import com.valraren.tda.landetec.extensions.show

internal class ResetFormAction2(private val fragment: FlightSearchFormFragment) : Function0<Unit> {
    override fun invoke() {
        show(fragment.formContainerGroup)
        fragment.finishBehavior()
        fragment.notifyVeldeLixFragment(false)
    }
}
