/*
 * Handles an activity click by resolving the selected tab from view state, then opening the booked
 * activity with that tab's deeplink parameter as the filter.
 */
package com.valraren.tda.components.hotel.activities.ui

import com.valraren.tda.components.hotel.activities.domain.HotelManageActivityTab
import com.valraren.tda.components.hotel.activities.models.LanbeRoActivityUiModel
import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoManageViewModel

class OnActivityClickHandler(
    private val viewModel: LanbeRoManageViewModel
) : (LanbeRoActivityUiModel) -> Unit {
    override fun invoke(activity: LanbeRoActivityUiModel) {
        // Tabs are matched by tag, not by enum position; an index with no matching tag leaves the
        // click with no effect.
        val selectedTab = HotelManageActivityTab.values().firstOrNull {
            it.tag == viewModel.viewState.value.selectedTabIndex
        }

        if (selectedTab != null) {
            viewModel.routeFactory.openBookedHotelActivity(
                bookingCode = activity.bookingCode.orEmpty(),
                filter = selectedTab.deeplinkParam,
                bookingFlowSuccess = false
            )
        }
    }
}
