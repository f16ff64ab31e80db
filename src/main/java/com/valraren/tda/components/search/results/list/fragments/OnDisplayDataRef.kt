package com.valraren.tda.components.search.results.list.fragments

import com.valraren.tda.landetec.extensions.show

/**
 * Invokes [ZendeRaResultsFragment.onDisplayData].
 */
internal class OnDisplayDataRef(private val receiver: ZendeRaResultsFragment) : () -> Unit {
    override fun invoke() {
        // Menu items are shown only when results exist; with zero items their visibility is left
        // unchanged.
        if (receiver.resultsAdapter.itemCount != 0) {
            receiver.setMenuItemsVisible(isVisible = true)
        }
        receiver.setEditSearchVisible(isVisible = false)
        receiver.updateListLayout(isLoading = false)
        receiver.hideLoadingState()
        receiver.baseRecyclerList.show()
    }
}
