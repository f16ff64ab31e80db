/*
 * Detaches the adapter from the binding's recycler view; passed to viewBinding as its unbind
 * function.
 */
package com.valraren.tda.components.hotel.fragments

import app.ui.binding3.FilterListBinding

internal object BindingUnbinder : (FilterListBinding) -> Unit {
    override fun invoke(binding: FilterListBinding) {
        binding.recyclerView.adapter = null
    }
}
