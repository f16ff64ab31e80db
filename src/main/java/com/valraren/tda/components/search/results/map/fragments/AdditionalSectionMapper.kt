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
		// Action 0 tracks the map close and then closes the drawer; any other value opens the
		// holiday shortlist, which the shortlist snackbar relies on by passing 1.
		when (action) {
			0 -> {
				fragment.viewModel.run {
					analytics.contextData = mapOf(Pair("holSearchMap", "close_map"))
					analytics.trackEvent(AnalyticsEvents.holResultsMap)
				}
				fragment.closeNavigationDrawer()
			}

			else -> fragment.viewModel.interactor.routeFactory.openHolidayShortlist(false)
		}
	}
}
