package com.valraren.tda.ui.gallery

import com.google.accompanist.pager.PagerState

// Passes the page shown by the pager to the dismiss callback.
internal class CurrentPageCallback(
    private val onDismiss: (Int) -> Unit,
    private val pagerState: PagerState
) : () -> Unit {
    /**
     * Reads pagerState when tapped, not when the callback is built.
     */
    override fun invoke() = onDismiss(pagerState.currentPage)
}
