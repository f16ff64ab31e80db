/*
 * Handles clicks for the results fragment by an integer code fixed at construction. 0 refreshes
 * the results, 1 closes the drawer, 2 opens the shortlist, and 3 resets the form to edit-search.
 * Any other code closes the drawer, as 1 does.
 */
package com.valraren.tda.components.search.results.list.fragments

import android.view.View
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType

class ToolbarClickListener(
    private val fragment: ZendeRaResultsFragment,
    private val clickId: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickId) {
            0 -> fragment.resultsAdapter.refresh()
            1 -> fragment.closeNavigationDrawer()
            2 -> {
                // The shortlist snackbar's action: tracked as a view of the saved holidays, then
                // the holiday shortlist opens.
                with(fragment.resultsViewModel) {
                    shortlistAnalytics.trackSaveSnackBarView()
                    routeFactory.openHolidayShortlist(false)
                }
            }
            // ToolbarAnimationCallback sets this code on the toolbar's navigation button.
            3 -> fragment.resetFormState(HolidayFormType.EDIT_SEARCH)
            else -> fragment.closeNavigationDrawer()
        }
    }
}
