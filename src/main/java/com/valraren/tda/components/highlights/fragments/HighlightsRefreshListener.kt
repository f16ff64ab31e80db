package com.valraren.tda.components.highlights.fragments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valraren.tda.components.highlights.viewmodel.HighlightsViewModel

/**
 * Pull-to-refresh on the home list: reloads the highlights as a refresh, so the shown cards stay
 * while the new ones load. [kind] 0 is the only kind.
 */
internal class HighlightsRefreshListener(
    private val viewModel: HighlightsViewModel,
    private val kind: Int
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        viewModel.loadHighlights(refreshing = true)
    }
}
