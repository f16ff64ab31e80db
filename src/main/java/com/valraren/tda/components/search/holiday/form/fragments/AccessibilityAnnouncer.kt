package com.valraren.tda.components.search.holiday.form.fragments

import com.valraren.tda.landetec.extensions.focusForAccessibility

class AccessibilityAnnouncer(
    val views: ZendeRaFormViews,
    val target: Int,
) : Runnable {

    /**
     * The hint views are looked up when this runs, so focus goes to whatever the binding holds
     * then.
     */
    override fun run() {
        // Target 0 is the passengers hint, any other target the holiday date hint
        when (target) {
            0 -> views.passengersHint.focusForAccessibility()
            else -> views.holidayDateHint.focusForAccessibility()
        }
    }
}
