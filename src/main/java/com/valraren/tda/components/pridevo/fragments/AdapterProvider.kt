package com.valraren.tda.components.pridevo.fragments

import com.valraren.tda.components.pridevo.adapters.PrideVoAdapter

/**
 * Returns fragment.prideVoAdapter, the adapter the observer submits lists to.
 */
internal class AdapterProvider(private val fragment: PrideVoFragment) : () -> PrideVoAdapter {
    override fun invoke() = fragment.prideVoAdapter
}
