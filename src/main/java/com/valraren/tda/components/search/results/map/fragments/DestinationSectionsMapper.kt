package com.valraren.tda.components.search.results.map.fragments

import com.valraren.tda.components.search.results.map.adapters.ZendeRaMapResultsAdapter

/**
 * Supplies the results adapter of the fragment.
 * @param fragment The [ZendeRaMapResultsFragment] whose adapter is returned.
 */
class DestinationSectionsMapper(
	private val fragment: ZendeRaMapResultsFragment,
) : Function0<ZendeRaMapResultsAdapter> {

	/**
	 * Returns the fragment's results adapter.
	 * @return the [ZendeRaMapResultsAdapter] of the fragment.
	 */
	override fun invoke(): ZendeRaMapResultsAdapter = fragment.pinsAdapter
}
