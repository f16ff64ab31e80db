/*
 * Builds a new LinearLayoutManager from the fragment's context on each call; requireContext throws
 * if the fragment is not attached.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import androidx.recyclerview.widget.LinearLayoutManager

internal class LinearLayoutManagerProvider(private val fragment: PickUpMapSearchFragment) :
    Function0<LinearLayoutManager> {
    override fun invoke(): LinearLayoutManager {
        return LinearLayoutManager(fragment.requireContext())
    }
}
