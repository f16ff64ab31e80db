/*
 * Builds a new horizontal, non-reversed LinearLayoutManager on each call.
 */
package com.valraren.tda.components.search.excursion.fragments

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Creates a horizontal layout manager for the fragment's context.
 */
internal class CreateLayoutManagerAction(
    private val fragment: ExcursionSearchFragment
) : () -> LinearLayoutManager {
    /**
     * requireContext throws when the fragment is not attached, so call this only while it is
     * attached.
     */
    override fun invoke(): LinearLayoutManager =
        LinearLayoutManager(
            fragment.requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
}
