/*
 * Callback that forces a boarding pass status reload on the list fragment's view model.
 */
package com.valraren.tda.components.boardingpass.fragments

internal class RefreshDataAction(
    private val fragment: BoardingPassListFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.boardingPassViewModel.loadBoardingPassStatus(true)
    }
}
