package com.valraren.tda.landetec.extensions

import androidx.recyclerview.widget.RecyclerView

/**
 * Sets up a recycler view: the layout manager and the adapter are created by the given providers
 * and set on the view, then [optionalItemDecorations] runs on it, for example to add item
 * decorations or to switch off item animations.
 */
inline fun RecyclerView.init(
    layoutManager: () -> RecyclerView.LayoutManager,
    adapter: () -> RecyclerView.Adapter<*>,
    optionalItemDecorations: RecyclerView.() -> Unit = {},
) {
    this.layoutManager = layoutManager()
    this.adapter = adapter()
    optionalItemDecorations()
}
