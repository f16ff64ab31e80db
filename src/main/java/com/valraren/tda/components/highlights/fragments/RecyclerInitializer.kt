/*
 * Prepares the highlights RecyclerView by adding section spacing decoration and wiring scroll
 * position tracking through the fragment's scrollObserver.
 */
package com.valraren.tda.components.highlights.fragments

import highlights.adapter.HighlightsAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.ui.containers.ScrollPositionListener
import app.holidays.decor.SectionDecoration

internal class RecyclerInitializer(
    private val spacing: Int,
    private val columnCount: Int,
    private val source: HighlightsFragment
) : (RecyclerView, HighlightsAdapter) -> Unit {

    override fun invoke(recyclerView: RecyclerView, cardAdapter: HighlightsAdapter) {
        with(recyclerView) {
            // Spacing and column count come from the constructor, while compact mode is read from
            // the view model at each call.
            addItemDecoration(SectionDecoration(
                spacing,
                columnCount,
                // Every card but the full-width ones gets the side margin.
                hasHeader = true,
                showLastDivider = false,
                compact = source.viewModel.isCompact
            ))
            with(source.scrollObserver) {
                addOnScrollListener(ScrollPositionListener(container))
                // Position emissions from the container's relay go through
                // applyObservableSchedulers with viewState to handleViewState. The resulting
                // subscription is stored in the observer's disposable field.
                disposable = container.positionRelay.applyObservableSchedulers(viewState).subscribe { handleViewState(it) }
            }
        }
    }
}
