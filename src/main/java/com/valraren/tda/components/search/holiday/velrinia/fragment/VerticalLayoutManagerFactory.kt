/*
 * Builds a new vertical, non-reversed LinearLayoutManager on each call; requireContext throws if
 * the fragment has no context attached.
 */
package com.valraren.tda.components.search.holiday.velrinia.fragment

import androidx.recyclerview.widget.LinearLayoutManager

internal class VerticalLayoutManagerFactory(private val fragment: VelriNiaFragment) :
    () -> LinearLayoutManager {
    override fun invoke() =
        LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false)
}
