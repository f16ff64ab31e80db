/*
 * Closes the enclosing dialog when the fragment's parent is a BaseDialogFragment; with any other
 * parent, or none, it does nothing.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

import com.valraren.tda.landetec.base.fragments.BaseDialogFragment

internal class DismissParentAction(
    private var fragment: FlightsSingleTabFragment
) : Function0<Unit> {

    override fun invoke() {
        (fragment.parentFragment as? BaseDialogFragment)?.dismiss()
    }

}
