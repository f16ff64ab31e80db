/*
 * Builds a new vertical LinearLayoutManager from the fragment's context on every call; the
 * fragment must be attached or requireContext throws.
 */
package com.valraren.tda.components.search.flight.dorvevan.fragments

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Creates a LinearLayoutManager.
 */
internal class LayoutManagerFactory(private val fragment: DorveVanFragment) : () -> LinearLayoutManager {

    override fun invoke(): LinearLayoutManager =
        LinearLayoutManager(fragment.requireContext())

}
