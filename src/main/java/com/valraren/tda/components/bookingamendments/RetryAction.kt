/*
 * Retry callback that reloads the notes through the fragment's view model.
 */
package com.valraren.tda.components.bookingamendments

class RetryAction(private val viewModelHolder: BookingAmendmentsFragment) : Function0<Unit> {
    override fun invoke() {
        viewModelHolder.viewModel.loadNotes()
    }
}
