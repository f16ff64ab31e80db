package com.valraren.tda.components.search.results.list.fragments

import android.view.View
import android.widget.AdapterView

/**
 * Forwards the clicked dropdown position to the flexibility handler (kind 0)
 * or to the duration handler (any other kind).
 */
class ItemClickRelay(
    private val owner: ZendeRaFormBinder,
    private val kind: Int,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Only kind 0 goes to the flexibility handler. Every other value, including the 1 used for
        // duration, goes to the duration handler. Only the position is forwarded.
        if (kind == 0) {
            owner.onFlexibleSelected(position)
            return
        }
        owner.onDurationSelected(position)
        return
    }
}
