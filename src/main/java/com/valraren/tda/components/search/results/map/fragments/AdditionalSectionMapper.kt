package com.valraren.tda.components.search.results.map.fragments

import android.view.View
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

/**
 * Click listener that runs one of the map fragment's actions, chosen by [action].
 * @param fragment The [ZendeRaMapResultsFragment] in which each action of this instance will be executed.
 */
class AdditionalSectionMapper(
	private val fragment: ZendeRaMapResultsFragment,
	private val action: Int,
) : View.OnClickListener {

	/**
	 * It has the ability to execute a corresponding action on demand.
	 * @param view The [View] for which the click action was invoked.
	 * @return none.
	 */
	override fun onClick(view: View) {
		// Action 0 tracks the map close and then closes the drawer; any other value only turns the
		// paging controller state off, which the shortlist snackbar relies on by passing 1.
		when (action) {
			0 -> {
				fragment.viewModel.run {
					analyticsHelper.contextData = mapOf(Pair("holSearchMap", "close_map"))
					analyticsHelper.trackScreenView(AnalyticsEvents.holResultsMap)
				}
				fragment.closeNavigationDrawer()
			}

			else -> fragment.viewModel.paginator.pagingController.updateState(false)
		}
	}
}
