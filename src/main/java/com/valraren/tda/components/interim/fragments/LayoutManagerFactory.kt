package com.valraren.tda.components.interim.fragments

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Builds a vertical LinearLayoutManager from the fragment's context on each call; requireContext
 * throws if the fragment is detached.
 */
internal class LayoutManagerFactory(private val fragment: InterimFragment) : () -> LinearLayoutManager {

    override fun invoke(): LinearLayoutManager = LinearLayoutManager(fragment.requireContext())
}
