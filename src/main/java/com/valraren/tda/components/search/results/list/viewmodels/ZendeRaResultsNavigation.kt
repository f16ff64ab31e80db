package com.valraren.tda.components.search.results.list.viewmodels

/**
 * One-off navigation requests of the holiday results screen.
 */
sealed class ZendeRaResultsNavigation {

    /** Leaves the results screen, back to the search form. */
    object NavigateBack : ZendeRaResultsNavigation()

    /** Opens a holiday; [launch] starts the screen that was resolved for it. */
    data class LaunchHoliday(val launch: () -> Unit) : ZendeRaResultsNavigation()
}
