/*
 * Builds a new LinearLayoutManager from the fragment's context on each call, using the default
 * vertical, non-reversed layout.
 */
package com.valraren.tda.components.search.holiday.departurepicker.fragments

import androidx.recyclerview.widget.LinearLayoutManager

internal class LinearLayoutManagerProvider(
    private val fragment: DorveVanFragment,
) : Function0<LinearLayoutManager> {
    override fun invoke(): LinearLayoutManager {
        return LinearLayoutManager(fragment.requireContext())
    }
}
