package com.valraren.tda.components.search.results.list.fragments

import androidx.recyclerview.widget.RecyclerView

/**
 * Relaunches the results job when scrolling stops and cancels it while the list is scrolling.
 */
class ScrollStateListener(private val owner: ZendeRaResultsFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            // Idle relaunches the results job.
            RecyclerView.SCROLL_STATE_IDLE -> owner.launchResultsJob()

            else -> {
                // Any other state, dragging or settling, cancels the job and clears it so a fresh
                // one starts on idle.
                owner.searchJob?.cancel()
                owner.searchJob = null
                owner.sortOptionsAdapter.setScrolling(true)
                // Rebinds the first item of the concat adapter after the scrolling flag changes.
                owner.concatAdapter.notifyItemChanged(0)
            }
        }
    }
}
