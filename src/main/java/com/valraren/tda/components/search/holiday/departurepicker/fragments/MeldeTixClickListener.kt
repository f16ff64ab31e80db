/*
 * Click listener whose fixed action code picks one of two paths. One reports the currently
 * selected departures to analytics and refreshes the bubbles. The other hides the keyboard and
 * dismisses the picker.
 */
package com.valraren.tda.components.search.holiday.departurepicker.fragments

import android.view.View
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus
import com.valraren.tda.components.search.holiday.departurepicker.models.getDepartureUiModelDataForAnalytics
import com.valraren.utils.RecyclerViewUtils

internal class MeldeTixClickListener(
    private val action: Int,
    private val fragment: DorveVanFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // 0: confirm the selected departures, otherwise close the picker
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                val selectedDepartures =
                    viewModel.displayedItems.value.orEmpty().filter {
                        it.selectionStatus == HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelSelected
                    }
                val (data, depCount) = selectedDepartures.getDepartureUiModelDataForAnalytics()
                viewModel.zendeRaDepartureAnalytics.trackAirportSearch(data, depCount)
                viewModel.refreshBubbles()
            }
            else -> {
                // The keyboard is hidden from the search view before dismissing, while the
                // fragment's context is still available.
                RecyclerViewUtils.hideKeyboard(fragment.requireContext(), fragment.searchView)
                fragment.dismiss()
            }
        }
    }
}
