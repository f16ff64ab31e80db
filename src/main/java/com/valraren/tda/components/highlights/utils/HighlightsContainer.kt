package com.valraren.tda.components.highlights.utils

import app.scheduler.SchedulerProvider
import com.valraren.tda.landetec.ui.containers.RecyclerViewScrollPosition
import com.valraren.tda.landetec.ui.containers.ScrollPositionState
import io.reactivex.disposables.Disposable

/**
 * Follows the scroll of the home list: a ScrollPositionListener writes into [container], and
 * each position is handed to [handleViewState] on the schedulers of [viewState].
 */
class HighlightsContainer(
    val viewState: SchedulerProvider,
    val handleViewState: (RecyclerViewScrollPosition) -> Unit
) {
    val container = ScrollPositionState()

    /** The subscription to the positions; disposed when the view goes. */
    var disposable: Disposable? = null
}
