package com.valraren.tda.components.search.results.list.fragments

import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsUiModel

/**
 * Invokes [ZendeRaResultsFragment.onShowInterstitialBackground], which fills the list with empty items.
 */
internal class ShowPlaceholderListRef(private val receiver: ZendeRaResultsFragment) : () -> Unit {
    override fun invoke() {
        // 100 default ui models serve as placeholder rows until real results replace the list.
        receiver.filterAdapter.submitList(MutableList(100) { ZendeRaListResultsUiModel() })
    }
}
