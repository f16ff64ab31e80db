/*
 * Retry callback that reloads available tickets through the view model that
 * ExcursionTicketsSelectionFragment.viewModelOf returns for the captured fragment.
 */
package com.valraren.tda.components.meltemex.fragments

class ErrorRetryAction(
    private val fragment: ExcursionTicketsSelectionFragment
) : () -> Unit {
    override fun invoke() {
        ExcursionTicketsSelectionFragment
            .viewModelOf(fragment)
            .loadAvailableTickets()
    }
}
