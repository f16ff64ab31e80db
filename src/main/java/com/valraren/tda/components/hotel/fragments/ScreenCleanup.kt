package com.valraren.tda.components.hotel.fragments

/**
 * Fetches the view model when invoked, not at construction, then calls its cleanup.
 */
internal class ScreenCleanup(
    private val owner: HeaderTabsFragment
) : Function0<Unit> {
    override fun invoke() {
        owner.viewModel.cleanup()
    }
}
