/*
 * Builds a new LinearLayoutManager from the fragment's context on every call; requireContext
 * throws unless the fragment is attached.
 */
package com.valraren.tda.components.excursions.fragments.cart

import androidx.recyclerview.widget.LinearLayoutManager

class LayoutManagerFactory(val fragment: CartDetailsFragment) : Function0<LinearLayoutManager> {
    override fun invoke() =
        LinearLayoutManager(fragment.requireContext())
}
