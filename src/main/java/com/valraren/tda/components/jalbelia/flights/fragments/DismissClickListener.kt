/*
 * Click listener that dismisses the given flight tabs dialog fragment.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

import android.view.View

class DismissClickListener(
    private val fragment: FlightTabsDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}
