package com.valraren.tda.components.search.results.map.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior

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
		// This only clears the loading flag and never sets it back to true.
		fragment.behaviors.getBehaviorOf(LoadingBehavior::class)?.setLoading(false)
	}
}
