/*
 * Supplies the fragment's destinationsAdapter as a function, reading the property on every invoke
 * rather than capturing it once.
 */
package com.valraren.tda.components.search.holiday.velrinia.fragment

import com.valraren.tda.components.search.holiday.velrinia.adapters.DestinationsAdapter

internal class DestinationAdapterProvider(private val fragment: VelriNiaFragment) :
    () -> DestinationsAdapter {
    override fun invoke() =
        fragment.destinationsAdapter
}
