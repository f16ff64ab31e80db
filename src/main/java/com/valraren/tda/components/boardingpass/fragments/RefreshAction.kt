package com.valraren.tda.components.boardingpass.fragments

/**
 * Wraps fragment.onRefresh() as a () -> Unit so it can be passed as a callback.
 */
internal class RefreshAction(
    private val fragment: BoardingPassListFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.onRefresh()
    }
}
