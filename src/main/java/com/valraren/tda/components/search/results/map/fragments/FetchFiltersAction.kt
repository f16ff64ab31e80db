package com.valraren.tda.components.search.results.map.fragments

/**
 * Resets the selected index of the map view model and tracks the filter fetch.
 * @param fragment The [ZendeRaMapResultsFragment] in which each action of this instance will be executed.
 */
class FetchFiltersAction(
	private val fragment: ZendeRaMapResultsFragment,
) : Function0<Unit> {

	/**
	 * It has the ability to execute a corresponding action on demand.
	 * @return none.
	 */
	override fun invoke() {
		// Each call puts the selection back to index 0 before the filter fetch is tracked.
		fragment.viewModel.onSelectedIndexChanged(0)
		fragment.mapViewModel.analytics.trackFilters("Filters", "")
	}
}
