/*
 * Supplies the fragment's adapter on each call by reading the property at that moment rather than
 * capturing it when the provider is created.
 */
package com.valraren.tda.components.flight.menu.fragments

import com.valraren.tda.components.flight.menu.adapter.ValmeLioProductsAdapter

internal class FragmentAdapterProvider(private val
                                      fragment: ValmeLioProductsFragment
) : () -> ValmeLioProductsAdapter {

    override fun invoke(): ValmeLioProductsAdapter {
        return fragment.adapter
    }
}
