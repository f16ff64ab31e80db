package com.valraren.tda.components.highlights.interactors

import highlights2.HighlightsState
import highlights3.HighlightLoader
import highlights3.RecentSearchesHighlight
import highlights3.RecentlyViewedHighlight
import highlights3.ShortlistHighlight
import io.reactivex.Single

/**
 * This class maintains the order of loading for the Highlights.
 */
class HighlightsPipeline(
    shortlistHighlight: ShortlistHighlight,
    recentlyViewedHighlight: RecentlyViewedHighlight,
    recentSearchesHighlight: RecentSearchesHighlight,
) {

    /**
     * List order is loading order: shortlist, then recently viewed, then recent searches. Step
     * indices refer to positions in this list.
     */
    val steps: List<HighlightLoader> = listOf(
        shortlistHighlight,
        recentlyViewedHighlight,
        recentSearchesHighlight
    )

    /**
     * Applies the nth step; an index outside the steps returns the highlights unchanged.
     */
    fun applyStep(
        highlightsState: HighlightsState, stepIndex: Int
    ): Single<HighlightsState> {
        // Indices below zero or past the last step return the input unchanged and raise no error,
        // so callers can step beyond the end safely.
        return when (stepIndex) {
            in 0..steps.lastIndex -> {
                steps[stepIndex].load(highlightsState)
                    // The loaded highlights go on through the next step.
                    .flatMap { applyStep(it, stepIndex + 1) }
            }

            else -> {
                Single.just(highlightsState)
            }
        }
    }
}
