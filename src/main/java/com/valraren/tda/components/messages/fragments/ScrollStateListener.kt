/*
 * Highlights the stored position once, the first time scrolling settles.
 */
package com.valraren.tda.components.messages.fragments

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener(
    val fragment: ChatMessagesFragment,
    val position: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        super.onScrollStateChanged(rv, newState)
        // 0 is RecyclerView.SCROLL_STATE_IDLE. The listener removes itself so later scrolls do not
        // highlight again.
        if (newState == 0) {
            fragment.highlightItem(position)
            rv.removeOnScrollListener(this)
        }
    }
}
