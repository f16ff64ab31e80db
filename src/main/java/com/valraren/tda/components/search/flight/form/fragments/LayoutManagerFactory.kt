/*
 * Builds a new horizontal, non-reversed LinearLayoutManager on each call; requireContext throws
 * IllegalStateException when the fragment is not attached.
 */
package com.valraren.tda.components.search.flight.form.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class LayoutManagerFactory(private val fragment: FlightSearchFormFragment) : Function0<LinearLayoutManager> {
    override fun invoke(): LinearLayoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
}
