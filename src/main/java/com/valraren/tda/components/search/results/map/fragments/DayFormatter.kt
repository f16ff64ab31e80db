package com.valraren.tda.components.search.results.map.fragments

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Supplies the layout manager of the fragment.
 * @param fragment The [ZendeRaMapResultsFragment] whose layout manager is returned.
 */
class DayFormatter(
	private val fragment: ZendeRaMapResultsFragment,
) : Function0<LinearLayoutManager> {

	/**
	 * Returns the fragment's layout manager.
	 * @return the [LinearLayoutManager] of the fragment.
	 */
	override fun invoke(): LinearLayoutManager = fragment.linearLayoutManager
}
