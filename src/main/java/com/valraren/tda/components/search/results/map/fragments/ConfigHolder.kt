package com.valraren.tda.components.search.results.map.fragments

/**
 * Turns off the loading state of the fragment's view model.
 * @param fragment The [ZendeRaMapResultsFragment] in which each action of this instance will be executed.
 */
class ConfigHolder(private val fragment: ZendeRaMapResultsFragment) : Function0<Unit> {

	/**
	 * It has the ability to execute a corresponding action on demand.
	 * @return none.
	 */
	override fun invoke() {
		fragment.viewModel.run {
			// This only clears the loading flag and never sets it back to true.
			setLoading(false)
		}
	}
}
