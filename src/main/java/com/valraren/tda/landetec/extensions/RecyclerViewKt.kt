/*
 * RecyclerView helpers that read span layout from a GridLayoutManager and fall back to
 * single-column values for any other layout manager or none. A setup helper installs a layout
 * manager and adapter only where none is set yet, then runs an optional configuration step. A
 * scroll listener hides the keyboard once scrolling stops.
 */
package com.valraren.tda.landetec.extensions

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import com.valraren.tda.landetec.utils.hideKeyboard

/**
 * Gives the column of position within its row, computed by the grid's span size lookup for the
 * given spanCount; any other layout manager, or none, yields 0.
 */
fun RecyclerView.getSpanIndex(position: Int, spanCount: Int): Int =
    when (val lm: LayoutManager? = this.layoutManager) {
        is GridLayoutManager -> {
            lm.spanSizeLookup.getSpanIndex(position, spanCount)
        }

        else -> {
            0
        }
    }

fun createIdleScrollListener(view: View?): RecyclerView.OnScrollListener =
    object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only the change to idle calls hideKeyboard, and it acts on view rather than on the
            // list; a null view makes the listener do nothing.
            if (newState == RecyclerView.SCROLL_STATE_IDLE)
                view?.hideKeyboard()
        }
    }

fun RecyclerView.getSpanGroupIndex(position: Int, spanCount: Int): Int =
    when (val lm: LayoutManager? = this.layoutManager) {
        is GridLayoutManager -> {
            lm.spanSizeLookup.getSpanGroupIndex(position, spanCount)
        }

        else -> {
            // Without a grid each item fills its own row, so the row index equals the position:
            // position 7 gives 7.
            position
        }
    }

fun RecyclerView.getSpanCount(): Int =
    when (val lm: LayoutManager? = this.layoutManager) {
        is GridLayoutManager -> {
            lm.spanCount
        }

        else -> {
            1
        }
    }

fun <H : RecyclerView.ViewHolder, T : RecyclerView.Adapter<H>, L : LayoutManager> RecyclerView.setupRecyclerView(
    layoutManagerFactory: () -> L,
    adapterFactory: () -> T,
    configuration: ((RecyclerView, T) -> Unit)? = null
) {

    // Both factories run on every call, even when an existing layout manager or adapter leaves the
    // new instance unattached; configuration still receives the new adapter, which is then not the
    // one the list uses.
    val adapter: T = adapterFactory()
    val layoutManager = layoutManagerFactory()

    if (getLayoutManager() == null) {
        setLayoutManager(layoutManager)
    }
    if (getAdapter() == null) {
        setAdapter(adapter)
    }

    configuration?.invoke(this, adapter)
}

/**
 * The same setup, for callers that configure the list itself: [configure] runs with this
 * RecyclerView as receiver after the layout manager and adapter are in place.
 */
fun <H : RecyclerView.ViewHolder, T : RecyclerView.Adapter<H>, L : LayoutManager> RecyclerView.setupRecyclerView(
    layoutManagerFactory: () -> L,
    adapterFactory: () -> T,
    configure: RecyclerView.() -> Unit
) {
    setupRecyclerView(layoutManagerFactory, adapterFactory) { recyclerView, _ -> recyclerView.configure() }
}
