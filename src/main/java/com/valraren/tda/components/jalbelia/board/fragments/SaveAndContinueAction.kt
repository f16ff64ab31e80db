package com.valraren.tda.components.jalbelia.board.fragments

/**
 * Runs when the footer's "SAVE AND CONTINUE" button is pressed.
 */
class SaveAndContinueAction(private val fragment: BraneRixBoardFragment) : () -> Unit {
    /**
     * Pressing the button only asks the view model to refresh the price.
     */
    override fun invoke() {
        fragment.run {
            viewModel.refreshPrice()
        }
    }
}
