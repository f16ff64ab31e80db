/*
 * Hands out the product details fragment's shared ConcatAdapter, reading the fragment's field at
 * each call.
 */
package com.valraren.tda.components.flight.menu.fragments

import androidx.recyclerview.widget.ConcatAdapter

class AdapterProvider2(
    private val fragment: ProductDetailsFragment,
) : () -> ConcatAdapter {

    override fun invoke(): ConcatAdapter {
        return fragment.concatAdapter
    }
}
