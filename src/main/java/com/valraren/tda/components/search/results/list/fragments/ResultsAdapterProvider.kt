/*
 * Supplies the fragment's filterAdapter as the results tile adapter, reading the field on each
 * call rather than keeping it.
 */
package com.valraren.tda.components.search.results.list.fragments

import com.valraren.tda.components.search.results.list.adapters.ZendeRaTileAdapter

class ResultsAdapterProvider(
    private val fragment: ZendeRaResultsFragment
) : () -> ZendeRaTileAdapter {

    override fun invoke(): ZendeRaTileAdapter = fragment.filterAdapter
}
