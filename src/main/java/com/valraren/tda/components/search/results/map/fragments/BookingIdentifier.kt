package com.valraren.tda.components.search.results.map.fragments

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.components.search.results.map.adapters.HolidayResultsItemDecoration
import com.valraren.tda.components.search.results.map.adapters.ZendeRaMapResultsAdapter

/**
 * Sets up the results list with the snap helper and item decoration of the fragment.
 * @param fragment The [ZendeRaMapResultsFragment] in which each action of this instance will be executed.
 */
class BookingIdentifier(
	private val fragment: ZendeRaMapResultsFragment,
) : Function2<RecyclerView, ZendeRaMapResultsAdapter, Unit> {

	/**
	 * It has the ability to execute a corresponding action on demand.
	 * @param p1 The first argument passed to the function, its type is [RecyclerView].
	 * @param p2 The second argument passed to the function, its type is [ZendeRaMapResultsAdapter].
	 * @return none.
	 */
	override fun invoke(p1: RecyclerView, p2: ZendeRaMapResultsAdapter) {
		// One shared snap helper is used, so attaching it to a new RecyclerView moves it off the
		// previous one.
		fragment.snapHelper.attachToRecyclerView(p1)
		// Every call adds one more decoration, so calling this twice on the same list stacks them.
		p1.addItemDecoration(HolidayResultsItemDecoration(fragment.requireContext()))
	}

}
