package com.valraren.tda.components.search.results.list.fragments

import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show

/**
 * Invokes [ZendeRaResultsFragment.onDisplayData].
 */
internal class OnDisplayDataRef(private val receiver: ZendeRaResultsFragment) : () -> Unit {
    override fun invoke() {
        // Menu items are shown, and a no-results state shown before is hidden, only when results
        // exist; with zero items both are left unchanged.
        if (receiver.resultsAdapter.itemCount != 0) {
            receiver.setMenuItemsVisible(isVisible = true)
            receiver.binding.emptyStateView.hide()
        }
        receiver.setEditSearchVisible(isVisible = false)
        receiver.updateListLayout(isLoading = false)
        receiver.hideLoadingState()
        receiver.baseRecyclerList.show()
    }
}
