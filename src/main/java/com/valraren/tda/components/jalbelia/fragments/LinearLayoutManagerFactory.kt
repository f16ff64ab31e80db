/*
 * Builds a new LinearLayoutManager from the fragment's context on each call. The layout is
 * vertical by default, and requireContext throws if the fragment is not attached.
 */
package com.valraren.tda.components.jalbelia.fragments

import androidx.recyclerview.widget.LinearLayoutManager

internal class LinearLayoutManagerFactory(
    private val fragment: JalbeLiaFragment,
) : () -> LinearLayoutManager {
    override fun invoke(): LinearLayoutManager = LinearLayoutManager(fragment.requireContext())
}
