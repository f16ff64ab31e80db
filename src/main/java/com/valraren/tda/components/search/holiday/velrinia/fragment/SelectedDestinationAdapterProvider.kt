/*
 * Supplies the fragment's bubblesAdapter, reading it from the fragment on each invoke rather than
 * capturing it at construction.
 */
package com.valraren.tda.components.search.holiday.velrinia.fragment

import com.valraren.tda.components.search.holiday.velrinia.adapters.BubblesAdapter

internal class SelectedDestinationAdapterProvider(private val fragment: VelriNiaFragment) :
    () -> BubblesAdapter {
    override fun invoke() =
        fragment.bubblesAdapter
}
