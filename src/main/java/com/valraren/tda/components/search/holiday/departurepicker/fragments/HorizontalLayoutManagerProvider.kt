/*
 * Builds a new horizontal, non-reversed LinearLayoutManager from the fragment's context on each
 * call, so no two RecyclerViews share one instance. requireContext throws when the fragment is
 * detached.
 */
package com.valraren.tda.components.search.holiday.departurepicker.fragments

import androidx.recyclerview.widget.LinearLayoutManager

internal class HorizontalLayoutManagerProvider(
    private val fragment: DorveVanFragment,
) : Function0<LinearLayoutManager> {
    override fun invoke(): LinearLayoutManager {
        return LinearLayoutManager(
            fragment.requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false,
        )
    }
}
