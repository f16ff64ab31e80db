package com.valraren.tda.landetec.extensions

import androidx.recyclerview.widget.RecyclerView

/**
 * Sets up a recycler view: the layout manager and the adapter are created only when none is set
 * yet, so a view that is set up again keeps the ones it has. [block] then runs on the view.
 */
inline fun RecyclerView.init(
    layoutManagerProvider: () -> RecyclerView.LayoutManager,
    adapterProvider: () -> RecyclerView.Adapter<*>,
    block: RecyclerView.() -> Unit = {},
) {
    if (layoutManager == null) {
        layoutManager = layoutManagerProvider()
    }
    if (adapter == null) {
        adapter = adapterProvider()
    }
    block()
}
