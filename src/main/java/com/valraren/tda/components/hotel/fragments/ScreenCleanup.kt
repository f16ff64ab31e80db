package com.valraren.tda.components.hotel.fragments

/**
 * Fetches the view model when invoked, not at construction, then loads the guides again.
 */
internal class ScreenCleanup(
    private val owner: HeaderTabsFragment
) : Function0<Unit> {
    override fun invoke() {
        owner.viewModel.loadGuides()
    }
}
