package com.valraren.tda.components.boardingpass.fragments

/**
 * Wraps the fragment's refresh (a forced reload of the boarding pass status) as a () -> Unit so it can be passed as a callback.
 */
internal class RefreshAction(
    private val fragment: BoardingPassListFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.boardingPassViewModel.loadBoardingPassStatus(true)
    }
}
