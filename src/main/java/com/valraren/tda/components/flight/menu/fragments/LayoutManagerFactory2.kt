/*
 * Builds a new LinearLayoutManager on the fragment's current context at each call.
 */
package com.valraren.tda.components.flight.menu.fragments

import androidx.recyclerview.widget.LinearLayoutManager

class LayoutManagerFactory2(
    private val fragment: ProductDetailsFragment,
) : () -> LinearLayoutManager {

    override fun invoke(): LinearLayoutManager {
        return LinearLayoutManager(fragment.context)
    }
}
